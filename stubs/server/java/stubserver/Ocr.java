// Stand-in server (stubs/server): the app backend's stand-in recognition (tesseract and apertium; colour names as object labels).
package stubserver;

import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * The app backend's recognition service (ocr/process, ocr/getlocalizedlanguages), called from
 * {@link AppBackend}'s routes. Text is read by Debian's {@code tesseract} and translated by
 * {@code apertium} for the language pairs installed. Object labels are a plain stand-in, as no
 * served package recognises objects: the names of the colours that cover most of the image.
 * Limits come from data/settings.json: take_photo_limit_android photos per non-premium device,
 * detect_free_text_limit_android (detect_pro_text_limit_android for premium) words of text; the
 * rate-us question from the show_rate_us_alert settings and the device's photo count.
 */
final class Ocr {

    /** Label colours: name and RGB. */
    private static final Object[][] COLOURS = {
            {"black", 0x000000}, {"white", 0xffffff}, {"gray", 0x808080}, {"red", 0xd02020},
            {"green", 0x20a020}, {"blue", 0x2040d0}, {"yellow", 0xf0e020}, {"orange", 0xf08020},
            {"purple", 0x8030a0}, {"pink", 0xf090b0}, {"brown", 0x804020}};

    /** The installed tools' languages (apertium pairs, tesseract languages), each listed once when first needed. */
    private static volatile Set<String> pairs;
    private static volatile List<String> textLanguages;

    private final JsonObject settings;
    private final Map<String, AtomicInteger> photos = new ConcurrentHashMap<>();

    Ocr(JsonObject settings) {
        this.settings = settings;
    }

    /** The photos a device (by its token) has sent so far. */
    int photos(String token) {
        AtomicInteger count = photos.get(String.valueOf(token));
        return count == null ? 0 : count.get();
    }

    /** Each language of an installed apertium pair: [{flag, language, name}], names in {@code target}. */
    List<Map<String, Object>> languages(String target) {
        Locale in = Locale.forLanguageTag(target == null ? "en" : target);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : servedLanguages()) {
            String name = Locale.forLanguageTag(code).getDisplayLanguage(in);
            list.add(Backend.fields("flag", code, "language", code,
                    "name", name.isEmpty() ? code : name.substring(0, 1).toUpperCase(in) + name.substring(1)));
        }
        return list;
    }

    /**
     * {target, source, type: "text"|"label", image: base64 JPEG or PNG}: "text" answers one
     * {input, source, target, text, showLandingPopup, showRateUsAlert} (input the text read, text
     * its translation; showRateUsAlert see {@link #rateUs}), "label" an array of them, one a label.
     * 420 when nothing is found, 406 TAKE_PHOTO_LIMIT past the photo limit of a non-premium device,
     * 406 INPUT_MAX_LENGTH_TRANSLATE_TEXT past the word limit.
     */
    Object process(Call call, String token, boolean premium) {
        String source = call.require("source");
        String target = call.require("target");
        String type = call.require("type");
        int count = photos.computeIfAbsent(String.valueOf(token), t -> new AtomicInteger()).incrementAndGet();
        if (!premium && count > setting("take_photo_limit_android")) {
            throw limit("TAKE_PHOTO_LIMIT", "the photo limit of this device is reached");
        }
        BufferedImage image = image(call.require("image"));
        if (type.equals("text")) {
            String input = tesseract(image, source).trim().replaceAll("[ \\t]*\\n[\\s]*", "\n");
            if (input.isEmpty()) throw nothingFound();
            int words = input.split("\\s+").length;
            if (words > setting(premium ? "detect_pro_text_limit_android" : "detect_free_text_limit_android")) {
                throw limit("INPUT_MAX_LENGTH_TRANSLATE_TEXT", "the text has more words than the limit");
            }
            return result(input, source, target, translate(input, source, target), rateUs(count));
        }
        if (!type.equals("label")) throw Reply.fail(400, "INVALID_TYPE", "type is text or label");
        List<String> labels = colours(image);
        if (labels.isEmpty()) throw nothingFound();
        List<Map<String, Object>> results = new ArrayList<>();
        boolean rateUs = rateUs(count);
        for (String label : labels) {
            results.add(result(word(label, source), source, target, word(label, target), rateUs));
        }
        return results;
    }

    /** A label in that language, translated alone (apertium reorders words across lines). */
    private static String word(String label, String language) {
        return translate(label, "en", language).toLowerCase(Locale.ROOT);
    }

    /**
     * Whether the device's photo number {@code count} asks for rate-us: at
     * show_rate_us_alert_translate_count_android photos, then every next_rate_us_alert_time_android
     * more, while show_rate_us_alert_android is on.
     */
    private boolean rateUs(int count) {
        int first = setting("show_rate_us_alert_translate_count_android");
        return settings.get("translate.show_rate_us_alert_android").getAsBoolean() && count >= first
                && (count - first) % setting("next_rate_us_alert_time_android") == 0;
    }

    private static Map<String, Object> result(String input, String source, String target, String text, boolean rateUs) {
        return Backend.fields("input", input, "source", source, "target", target, "text", text,
                "showLandingPopup", false, "showRateUsAlert", rateUs);
    }

    private int setting(String key) {
        return settings.get("translate." + key).getAsInt();
    }

    private static Reply.Failure limit(String code, String message) {
        Map<String, Object> body = Backend.fields("error", code, "showLanding", 1, "message", message);
        return new Reply.Failure(Reply.json(406, body));
    }

    private static Reply.Failure nothingFound() {
        return Reply.fail(420, "NOT_DETECTED", "nothing was found in the image");
    }

    private static BufferedImage image(String base64) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image != null) return image;
        } catch (IOException | IllegalArgumentException e) {
            // answered below
        }
        throw Reply.fail(400, "INVALID_IMAGE", "image is not a base64 JPEG or PNG");
    }

    /** The named colours that each cover at least a sixth of the image, most first, at most three. */
    private static List<String> colours(BufferedImage image) {
        int[] counts = new int[COLOURS.length];
        int total = 0;
        for (int y = 0; y < image.getHeight(); y += 2) {
            for (int x = 0; x < image.getWidth(); x += 2) {
                counts[nearest(image.getRGB(x, y))]++;
                total++;
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) if (counts[i] * 6 >= total && total > 0) order.add(i);
        order.sort((a, b) -> counts[b] - counts[a]);
        List<String> names = new ArrayList<>();
        for (int i : order.subList(0, Math.min(3, order.size()))) names.add((String) COLOURS[i][0]);
        return names;
    }

    private static int nearest(int rgb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < COLOURS.length; i++) {
            int c = (Integer) COLOURS[i][1];
            long dr = ((rgb >> 16) & 255) - ((c >> 16) & 255);
            long dg = ((rgb >> 8) & 255) - ((c >> 8) & 255);
            long db = (rgb & 255) - (c & 255);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private static String tesseract(BufferedImage image, String source) {
        Path file = null;
        try {
            file = Files.createTempFile("ocr", ".png");
            ImageIO.write(image, "png", file.toFile());
            if (textLanguages == null) textLanguages = Arrays.asList(run(null, "tesseract", "--list-langs").split("\\s+"));
            String language = iso3(source);
            if (!textLanguages.contains(language)) language = "eng";
            return run(null, "tesseract", file.toString(), "stdout", "-l", language);
        } catch (IOException e) {
            throw Reply.fail(500, "OCR_FAILED", e.getMessage());
        } finally {
            if (file != null) file.toFile().delete();
        }
    }

    /** The text in the target language; as it is when both are the same. */
    private static String translate(String text, String source, String target) {
        String from = iso3(source);
        String to = iso3(target);
        if (from.equals(to)) return text;
        if (!pairs().contains(from + "-" + to)) {
            throw Reply.fail(400, "LANGUAGE_PAIR_NOT_SERVED", "no translation from " + source + " to " + target);
        }
        return run(text, "apertium", "-u", from + "-" + to).trim();
    }

    private static Set<String> pairs() {
        if (pairs == null) pairs = new LinkedHashSet<>(Arrays.asList(run(null, "apertium", "-l").trim().split("\\s+")));
        return pairs;
    }

    private static Set<String> servedLanguages() {
        Map<String, String> twoLetter = new LinkedHashMap<>();
        for (String code : Locale.getISOLanguages()) twoLetter.put(iso3(code), code);
        Set<String> served = new LinkedHashSet<>();
        for (String pair : pairs()) {
            for (String side : pair.split("-")) {
                String code = twoLetter.get(side.replaceAll("_.*", ""));
                if (code != null) served.add(code);
            }
        }
        return served;
    }

    private static String iso3(String code) {
        return Locale.forLanguageTag(code).getISO3Language();
    }

    private static String run(String input, String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (var in = process.getOutputStream()) {
                if (input != null) in.write(input.getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw Reply.fail(500, "TOOL_FAILED", String.join(" ", command) + " failed");
            }
            return out;
        } catch (IOException e) {
            throw Reply.fail(500, "TOOL_MISSING", command[0] + ": " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw Reply.fail(500, "TOOL_FAILED", "interrupted");
        }
    }
}
