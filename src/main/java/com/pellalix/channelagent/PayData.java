/*
 * An empty object handed unchanged to the game's onPay callback.
 */
package com.pellalix.channelagent;

public class PayData {
}
