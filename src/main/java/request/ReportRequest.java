/*
 * A write-only tracking event. The caller sets the words and ids, then calls init to add what the
 * inherited fillClientInfo supplies. Fields not set stay null.
 */
package request;

import app.request.BaseRequest;

/**
 * One tracking event; the event and action words also go into the path.
 */
public class ReportRequest extends BaseRequest {
    private String primaryWord;
    private String secondaryWord;
    private String adid;
    private String imageUrl;
    private String userRandomKey;

    public void setPrimaryWord(String primaryWord) {
        this.primaryWord = primaryWord;
    }

    public void setSecondaryWord(String secondaryWord) {
        this.secondaryWord = secondaryWord;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserRandomKey(String userRandomKey) {
        this.userRandomKey = userRandomKey;
    }

    /**
     * Only forwards to fillClientInfo. Nothing in this class calls it, so whoever builds the
     * request must.
     */
    public void init() {
        fillClientInfo();
    }
}
