/*
 * A write-only holder: the caller sets a status string plus page number and size. The int fields
 * stay 0 when not set.
 */
package request;

/**
 * One page of the user's orders with the given status.
 */
public class OrderListRequest {
    private String status;
    private int page;
    private int pageSize;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
