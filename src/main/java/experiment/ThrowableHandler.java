package experiment;

public interface ThrowableHandler {
    /**
     * Receives a throwable together with a flag marking it fatal.
     */
    void handle(Throwable throwable, boolean isFatal);
}
