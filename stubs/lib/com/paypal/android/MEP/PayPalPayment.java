/*
 * Stand-in for PayPal's payment (PayPal MEP): the stand-in takes no payment, so it keeps none of
 * these settings.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;
import java.util.Currency;

public class PayPalPayment {

	public void setCurrencyType(Currency currency) {
	}

	public void setRecipient(String recipient) {
	}

	public void setSubtotal(BigDecimal subtotal) {
	}

	public void setPaymentType(int paymentType) {
	}

	public void setMerchantName(String merchantName) {
	}
}
