// Replacement for the Speakerbox library (not served by any registry here): speaks text through
// the platform's TextToSpeech.
package com.mapzen.speakerbox;

import android.app.Application;
import android.speech.tts.TextToSpeech;

public class Speakerbox {
    private final TextToSpeech textToSpeech;

    public Speakerbox(Application application) {
        textToSpeech = new TextToSpeech(application, status -> { });
    }

    public void play(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
