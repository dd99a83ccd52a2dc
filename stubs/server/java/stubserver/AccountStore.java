// Stand-in server (stubs/server): the user accounts and the outbox of the app backend's stand-in.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app backend's user accounts (AppBackend's profile/*, social/login-register, forgot/password,
 * verify-kit-email and get/profile routes): users by e-mail with a salted password hash, the user
 * each device (api token) is signed in as, and the mails the backend would send (verify and reset
 * links), kept in an outbox instead. Errors answer as the app reads them: {"meta": {"errorMessage"}}.
 */
public final class AccountStore {

    /** A user as this store keeps it. */
    public static final class User {
        public volatile String email;
        public volatile String username;
        volatile String salt;
        volatile String passwordHash;
        public volatile boolean emailVerified;

        User(String email, String username) {
            this.email = email;
            this.username = username;
        }
    }

    /** A mail the backend sent: to whom and the link in it. */
    public static final class Mail {
        public final String to;
        public final String link;

        Mail(String to, String link) {
            this.to = to;
            this.link = link;
        }
    }

    /** The address that receives the verify-kit mails the app prepares. */
    static final String VERIFY_ADDRESS = "verify@service.example";

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> emailBySession = new ConcurrentHashMap<>();
    private final Map<String, String> emailByVerifyCode = new ConcurrentHashMap<>();
    private final List<Mail> outbox = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** The user with that e-mail, or null. */
    public User user(String email) {
        return email == null ? null : users.get(key(email));
    }

    /** The mails sent so far, in order. */
    public List<Mail> outbox() {
        return outbox;
    }

    /** A new user with that password, signed in on the device; a taken e-mail is refused. */
    synchronized Map<String, Object> register(String session, String email, String username, String password) {
        if (blank(email) || blank(username) || blank(password)) throw fail(422, "E-mail, user name and password are required.");
        if (user(email) != null) throw fail(409, "This e-mail is already registered.");
        User user = new User(email.trim(), username.trim());
        setPassword(user, password);
        users.put(key(email), user);
        return signIn(session, user);
    }

    /** Signs the device in; an unknown e-mail or a wrong password is refused. */
    Map<String, Object> login(String session, String email, String password) {
        User user = user(email);
        if (user == null || user.passwordHash == null || !user.passwordHash.equals(hash(user.salt, password))) {
            throw fail(401, "The e-mail or password is wrong.");
        }
        return signIn(session, user);
    }

    /** Signs the device in as the account of that e-mail, making it (without a password) if new. */
    synchronized Map<String, Object> social(String session, String email, String username) {
        if (blank(email) || blank(username)) throw fail(422, "E-mail and user name are required.");
        User user = users.computeIfAbsent(key(email), k -> new User(email.trim(), username.trim()));
        return signIn(session, user);
    }

    /** The device's user. */
    Map<String, Object> profile(String session) {
        return data(signedIn(session));
    }

    /** Changes the device's user's e-mail and name; a new e-mail must be free and is verified anew. */
    synchronized Map<String, Object> update(String session, String email, String username) {
        User user = signedIn(session);
        if (blank(email) || blank(username)) throw fail(422, "E-mail and user name are required.");
        if (!key(email).equals(key(user.email))) {
            if (user(email) != null) throw fail(409, "This e-mail is already registered.");
            users.remove(key(user.email));
            emailBySession.replaceAll((s, e) -> e.equals(key(user.email)) ? key(email) : e);
            user.email = email.trim();
            user.emailVerified = false;
            users.put(key(email), user);
        }
        user.username = username.trim();
        return data(user);
    }

    /** Changes the device's user's password once the old one is checked. */
    Map<String, Object> changePassword(String session, String oldPassword, String newPassword) {
        User user = signedIn(session);
        if (user.passwordHash != null && !user.passwordHash.equals(hash(user.salt, oldPassword))) {
            throw fail(401, "The old password is wrong.");
        }
        if (blank(newPassword)) throw fail(422, "The new password is required.");
        setPassword(user, newPassword);
        return data(user);
    }

    /** Mails a verify link to a known user. */
    Map<String, Object> sendVerifyLink(String email, String baseUrl) {
        User user = known(email);
        String code = code();
        emailByVerifyCode.put(code, key(user.email));
        outbox.add(new Mail(user.email, baseUrl + "email/verify/" + code));
        return data(user);
    }

    /** The verify-kit: the address and subject of the mail the app prepares for the user to send. */
    Map<String, Object> verifyKit(String email) {
        User user = known(email);
        String code = code();
        emailByVerifyCode.put(code, key(user.email));
        return Map.of("data", Map.of("to", VERIFY_ADDRESS, "subject", "Verify " + code));
    }

    /** Opening a verify link (once) marks its user's e-mail verified. */
    boolean verify(String code) {
        String email = code == null ? null : emailByVerifyCode.remove(code);
        User user = user(email);
        if (user == null) return false;
        user.emailVerified = true;
        return true;
    }

    /** Mails a password reset link to a known user. */
    Map<String, Object> forgotPassword(String email, String baseUrl) {
        User user = known(email);
        outbox.add(new Mail(user.email, baseUrl + "password/reset/" + code()));
        return data(user);
    }

    private Map<String, Object> signIn(String session, User user) {
        if (session != null) emailBySession.put(session, key(user.email));
        return data(user);
    }

    private User signedIn(String session) {
        User user = session == null ? null : user(emailBySession.get(session));
        if (user == null) throw fail(401, "Please log in.");
        return user;
    }

    private User known(String email) {
        User user = user(email);
        if (user == null) throw fail(404, "No account has this e-mail.");
        return user;
    }

    private static Map<String, Object> data(User user) {
        return Map.of("data", Map.of("username", user.username, "email", user.email, "is_email_verified", user.emailVerified));
    }

    private void setPassword(User user, String password) {
        user.salt = code();
        user.passwordHash = hash(user.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String code() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    private static Reply.Failure fail(int status, String message) {
        return new Reply.Failure(Reply.json(status, Map.of("meta", Map.of("errorMessage", message))));
    }
}
