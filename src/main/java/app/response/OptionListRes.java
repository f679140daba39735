package app.response;

public class OptionListRes {

    /**
     * A rate and its tenor.
     */
    public static class OptionItem {
        private Double rate;
        private Integer tenor;

        public Double getRate() {
            return rate;
        }

        public Integer getTenor() {
            return tenor;
        }
    }
}
