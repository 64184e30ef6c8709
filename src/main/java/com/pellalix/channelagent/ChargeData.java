/*
 * An empty object handed unchanged to the game's onCharge callback.
 */
package com.pellalix.channelagent;

public class ChargeData {
}
