/*
 * Holds an immutable purchase: six values fixed at construction and read back through getters,
 * with no checks for null or negative amounts. In the tests currencyAmount is the quantity of game
 * currency and moneyAmount the price. For example, 60 gems for 6 arrive in the SDK order as count
 * 60 and amount 6.
 */
package com.pellalix.channelagent;

/**
 * A purchase the game asks for; amounts are whole units.
 */
public class PayRequest {

	private final String orderId;
	private final String productId;
	private final String productName;
	private final String productDescription;
	private final int currencyAmount;
	private final int moneyAmount;

	public PayRequest(String orderId, String productId, String productName,
			String productDescription, int currencyAmount, int moneyAmount) {
		this.orderId = orderId;
		this.productId = productId;
		this.productName = productName;
		this.productDescription = productDescription;
		this.currencyAmount = currencyAmount;
		this.moneyAmount = moneyAmount;
	}

	public String GetOrderId() {
		return orderId;
	}

	public String GetProductId() {
		return productId;
	}

	public String GetProductName() {
		return productName;
	}

	public String GetProductDescription() {
		return productDescription;
	}

	public int GetCurrencyAmount() {
		return currencyAmount;
	}

	public int GetMoneyAmount() {
		return moneyAmount;
	}
}
