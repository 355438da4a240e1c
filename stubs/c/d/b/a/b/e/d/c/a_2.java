package c.d.b.a.b.e.d.c;

/**
 * Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable (play-services-auth): an
 * extension of the sign-in options, a = its type. The app adds none.
 */
public class a_2 {
    public final int a;

    public a_2(int type) {
        this.a = type;
    }
}
