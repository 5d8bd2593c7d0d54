package app.language;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class LanguageTest {
    @Test
    public void lookupByKeyAloneFindsTheEntry() {
        List<Language> languages = Arrays.asList(
                new Language("English", 1, "en"),
                new Language("Chinese", 2, "zh", "zh-CN"));
        // Lists are searched with a probe that carries only the key.
        assertEquals(1, languages.indexOf(new Language("Chinese", 0, "")));
    }
}
