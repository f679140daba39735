/*
 * Carries feedback text; applyDefaults fills the client fields and is called before sending.
 */
package app.request;

public class FeedbackRequest extends BaseRequest {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void applyDefaults() {
        fillClientInfo();
    }
}
