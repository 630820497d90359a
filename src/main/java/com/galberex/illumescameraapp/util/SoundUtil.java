/*
 * Preloads five clips into a SoundPool and plays them at a level scaled to the music volume. init
 * must run before getInstance is used. Loading is asynchronous, so a clip played too early may
 * stay silent.
 */
package com.galberex.illumescameraapp.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.melnerex.illumes.lite.R;

public class SoundUtil {
    private SoundPool soundPool;
    int flashOnId;
    int flashOffId;
    int imageSoundId;
    int tick4Id;
    int tick5Id;
    private Context context;
    private static SoundUtil instance;
    private AudioManager manager;


    private SoundUtil(Context context) {
        this.context = context;
        // Up to 10 clips can play at once, all on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        flashOffId = soundPool.load(context, R.raw.flash_off_sound, 1);
        flashOnId = soundPool.load(context, R.raw.flash_on_sound, 1);
        imageSoundId = soundPool.load(context, R.raw.image_sound, 1);
        tick4Id = soundPool.load(context, R.raw.tick4, 1);
        tick5Id = soundPool.load(context, R.raw.tick5, 1);
        manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void init(Context context) {
        instance = new SoundUtil(context);
    }

    public static SoundUtil getInstance() {
        return instance;
    }

    private void plasSound(int soundId) {
        // The rate is the stream's current volume over its maximum, so 7 of 15 gives about 0.47
        // for both channels; play uses priority 1, no loop and normal speed.
        float volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float rate = volume / maxVolume;
        soundPool.play(soundId, rate, rate, 1, 0, 1f);
    }

    public void playTakeImageSound() {
        plasSound(imageSoundId);
    }

    public void pla4Sound() {
        plasSound(tick4Id);
    }

    public void play5Sound() {
        plasSound(tick5Id);
    }

    public void playFlashOffSound() {
        plasSound(flashOffId);
    }

    public void playFlashOnSound() {
        plasSound(flashOnId);
    }
}
