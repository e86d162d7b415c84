// Stand-in for the U8 channel SDK's pay result: the game reads nothing of it.
package com.u8.sdk;

public class PayResult {
}
