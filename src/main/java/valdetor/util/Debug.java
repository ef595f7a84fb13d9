package valdetor.util;

public class Debug {

    static Debug one = null;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static Debug getInstance() {
        if (one == null) {
            one = new Debug();
        }
        return one;
    }

    /**
     * Writes the exception with its stack trace to standard error.
     */
    public void log(Exception ex) {
        ex.printStackTrace(System.err);
    }
}
