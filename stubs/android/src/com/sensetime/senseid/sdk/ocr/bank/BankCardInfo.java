// Stand-in for the SenseTime SenseID OCR SDK (vendor SDK, not public, not served by Maven Central).
// A recognised bank card.
package com.sensetime.senseid.sdk.ocr.bank;

public class BankCardInfo {
    private final String bankId;
    private final String bankName;
    private final String cardName;
    private final String cardNumber;
    private final String cardType;

    public BankCardInfo(String bankId, String bankName, String cardName, String cardNumber, String cardType) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.cardName = cardName;
        this.cardNumber = cardNumber;
        this.cardType = cardType;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }
}
