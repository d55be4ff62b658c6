package a.a.a.a;

/** Stand-in for crash reporting (Fabric, a service, not served): it sends nothing; it only
 * records that it was started. */
public class f {
    private static f instance;

    public static synchronized f a(f fabric) {
        if (instance == null) {
            instance = fabric;
        }
        return instance;
    }

    public static synchronized boolean c() {
        return instance != null;
    }
}
