package com.telderia.tank;

class PingData {
	
	private float recodeTime;
	
	public PingData()
	{
		recodeTime = 60f;
	}
	
	public float getTime()
	{
		float time = 0f;
		synchronized(this)
	    {
			time = recodeTime;
			recodeTime=100.0f;
	    }
		return time;
	}
	
    public void setTime(float p_time)
    {
    	synchronized(this)
	    {
		    recodeTime = p_time;
	    }
    }
}
