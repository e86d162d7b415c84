/*
 * Holds one float time shared across threads; each read returns it and resets it to 100 under the
 * same lock.
 */
package com.telderia.tank;

class PingData {
	
	private float recordTime;
	
	public PingData()
	{
		recordTime = 60f;
	}
	
	public float getTime()
	{
		float time = 0f;
		synchronized(this)
	    {
			time = recordTime;
			recordTime=100.0f;
	    }
		return time;
	}
	
    public void setTime(float p_time)
    {
    	synchronized(this)
	    {
		    recordTime = p_time;
	    }
    }
}
