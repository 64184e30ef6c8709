/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.pellalix.channelagent;

public class SdkInfo {
}
