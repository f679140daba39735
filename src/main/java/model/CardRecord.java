/*
 * A past card held as read-only data. The card itself stays a JSON string for the caller to parse,
 * with a record number and a time string kept beside it.
 */
package model;

/**
 * One earlier bank card of the user. cardJson holds the card as JSON.
 */
public class CardRecord {
    private String cardJson;
    private Long recordNo;
    private String recordTime;

    public String getCardJson() {
        return cardJson;
    }

    public Long getRecordNo() {
        return recordNo;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
