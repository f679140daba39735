/*
 * A nested reading of an ID card, reached through getData, then getInfo, then the name and ID
 * number. Each level is a plain field with no initializer, so any level can be null and callers
 * check it before going deeper.
 */
package app.response;

/**
 * The reading of an ID card photo: its id, the cropped image (Base64) and the data read.
 */
public class OcrResult {
    /**
     * The reading's own id, which is not the card's idNumber inside Info.
     */
    private String id;
    private String image;
    private Data data;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Info info;

        public Info getInfo() {
            return info;
        }

        public static class Info {
            private String name;
            private String idNumber;

            public String getName() {
                return name;
            }

            public String getIdNumber() {
                return idNumber;
            }
        }
    }
}
