// Stand-in for Kotlin's Result: a failed result carries its exception; any other value is a success.
package lang;

public final class Outcome {
    private Outcome() {
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
