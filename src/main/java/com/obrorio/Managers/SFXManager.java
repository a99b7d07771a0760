/*
 * Loads one looping music track and twelve sound effects from the sound asset folder, and offers
 * static play methods plus mute switches for music and for effects. The single instance is built
 * when the class is first used. Its constructor reads the activity from ResourceManager, so that
 * activity must already exist. Mute flags live on the instance while the sounds are static fields.
 * Every effect call goes through playSound, which drops the request while effects are muted, and
 * every mute change is written to shared preferences as 1 or 0.
 */
package com.obrorio.Managers;

import com.obrorio.MyActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {
 
    // ===========================================================
    // Fields
    // ===========================================================
 
    private final static SFXManager INSTANCE = new SFXManager();
    /**
     * Static, yet assigned in the constructor, so it is set as soon as INSTANCE is created.
     */
    private static Music mMusic;
    private static Sound mHeart;
    private static Sound mHeartLow;
    private static Sound mClick;
    private static Sound mExplosion;
    private static Sound mShoot;
    private static Sound mBonesCrack;
    private static Sound mPopGrande;
    private static Sound mEat;
    private static Sound mTouch;
    private static Sound mPopCorn;
    private static Sound mBean;
    private static Sound mSplashWater;
    /**
     * Both flags start false. This class only writes them to preferences and never reads them
     * back; the setters and toggles keep each flag in step with its stored key.
     */
    public boolean mMusicMuted;
    public boolean mSoundsMuted;
 
    // ===========================================================
    // Constructors
    // ===========================================================
    public static SFXManager getInstance() {
        return INSTANCE;
    }
 
    public SFXManager() {        
        // Must be set before loading, because the asset names below are relative to it.
        MusicFactory.setAssetBasePath("sound/");
        // Each asset loads in its own try block, so a missing or unreadable file is logged and
        // leaves only that field null while the rest still load.
        try {
        	
            mMusic = MusicFactory.createMusicFromAsset(ResourceManager.getActivity().getMusicManager(), ResourceManager.getActivity(), "intro.wav");
            mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
 
        // SoundFactory keeps a base path separate from MusicFactory's, so it has to be set again.
        SoundFactory.setAssetBasePath("sound/");
 
        try {            
            mHeart = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "coin2.wav");            
        } catch (final IOException e) {
            Debug.e(e);
        }
 
        
         try {                                
                mHeartLow = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "heart.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
        try {                                
        	mClick = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "click.mp3");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         try {                        
        	 mExplosion = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "explosion.mp3");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         
         
         try {                                
        	 mShoot = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "cannon.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         try {                                
        	 mBonesCrack = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "bonescrack.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         try {                                
        	 mPopGrande = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "coins.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         
         try {                                
        	 mEat = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "eat.mp3");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         
         try {                                
        	 mTouch = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "fly.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         try {                                
        	 mPopCorn = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "popcorn.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         try {                                
        	 mBean = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "Beans.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         try {                                
        	 mSplashWater = SoundFactory.createSoundFromAsset(ResourceManager.getActivity().getSoundManager(), ResourceManager.getActivity(), "splash.wav");            
            } catch (final IOException e) {
                Debug.e(e);
            }
         
         
    }  
    
    /**
     * Covers only click, explosion, shoot, bones crack, popGrande and the looping low heart. The
     * other effects keep whatever volume they were last played at.
     */
    private static void setVolumeForAllSounds(final float pVolume) {
    	
    	mClick.setVolume(pVolume);
    	mExplosion.setVolume(pVolume);
    	mShoot.setVolume(pVolume);
    	mBonesCrack.setVolume(pVolume);
    	mPopGrande.setVolume(pVolume);
    	mHeartLow.setVolume(pVolume);
        
    }
 
    // ===========================================================
    // Get/Set sound mute
    // ===========================================================
 
    public static boolean isSoundMuted() {
        return INSTANCE.mSoundsMuted;
    }
 
    public static void setSoundMuted(final boolean pMuted) {
        INSTANCE.mSoundsMuted = pMuted;
        // Any effect played later gets its volume from playSound instead. This value therefore
        // mostly matters for a sound that is still playing, such as the looping low heart.
        setVolumeForAllSounds(INSTANCE.mSoundsMuted ? 0.0f : 1.0f);
        // Stores 1 for muted and 0 for unmuted under mute.sounds.
        MyActivity.writeIntToSharedPreferences("mute.sounds", (INSTANCE.mSoundsMuted) ? 1 : 0);
    }
 
    public static boolean toggleSoundMuted() {
        // Flips the flag, then applies and stores it the same way setSoundMuted does. The returned
        // value is the new state, so true means effects are now muted.
        INSTANCE.mSoundsMuted = !INSTANCE.mSoundsMuted;
        setVolumeForAllSounds(INSTANCE.mSoundsMuted ? 0.0f : 1.0f);
        MyActivity.writeIntToSharedPreferences("mute.sounds", (INSTANCE.mSoundsMuted) ? 1 : 0);
        return INSTANCE.mSoundsMuted;
    }
 
    // ===========================================================
    // Get/Set music mute
    // ===========================================================
 
    public static boolean isMusicMuted() {
        return INSTANCE.mMusicMuted;
    }
 
    public static void setMusicMuted(final boolean pMuted) {
        INSTANCE.mMusicMuted = pMuted;
        // Unmuting calls play rather than resume, so it does not go through resumeMusic's check.
        if (INSTANCE.mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }
 
        MyActivity.writeIntToSharedPreferences("mute.music", (INSTANCE.mMusicMuted) ? 1 : 0);
    }
 
    public static boolean toggleMusicMuted() {
        INSTANCE.mMusicMuted = !INSTANCE.mMusicMuted;
        if (INSTANCE.mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }
        MyActivity.writeIntToSharedPreferences("mute.music", (INSTANCE.mMusicMuted) ? 1 : 0);
        return INSTANCE.mMusicMuted;
    }
 
    // ===========================================================
    // Music playback
    // ===========================================================
 
    public static void playMusic() {
        // Respects the mute flag, unlike pauseMusic below, which pauses whether or not music is
        // muted.
        if (!isMusicMuted()) {
            mMusic.play();
        }
    }
 
    public static void pauseMusic() {
            mMusic.pause();
        
    }
 
    public static void resumeMusic() {
        if (!isMusicMuted()) {
            // Only resumes while music is unmuted, so resuming after a mute leaves the track
            // paused.
            mMusic.resume();
        }
    }
 
    public static float getMusicVolume() {
        return mMusic.getVolume();
    }
 
    public static void setMusicVolume(final float pVolume) {
        // Not tied to the mute flag: muting pauses playback and leaves this volume unchanged.
        mMusic.setVolume(pVolume);
    }
 
    // ===========================================================
    // Sound effects
    // ===========================================================
 
    public static void playHeart(final float pRate, final float pVolume) {
        playSound(mHeart, pRate, pVolume);
    }
 
    public static void playHeartLow(final float pRate, final float pVolume) {
        // Looping is switched on after the play call, and nothing in this class switches it off
        // again. While effects are muted, playSound skips playback but looping is still set.
        playSound(mHeartLow, pRate, pVolume);
        mHeartLow.setLooping(true);
    }
    
    public static void playHeartLowStop() {
        // Pauses rather than stops. A later playHeartLow starts the sound again through playSound.
        mHeartLow.pause();
        
    }
 
    
     
     public static void playClick(final float pRate, final float pVolume) {
            playSound(mClick, pRate, pVolume);
        }
 
     public static void playExplosion(final float pRate, final float pVolume) {
         playSound(mExplosion, pRate, pVolume);
     }
     
     public static void playShoot(final float pRate, final float pVolume) {
         playSound(mShoot, pRate, pVolume);
     }
     
     public static void playBonesCrack(final float pRate, final float pVolume) {
         playSound(mBonesCrack, pRate, pVolume);
     }
     
     public static void playPopGrande(final float pRate, final float pVolume) {
         playSound(mPopGrande, pRate, pVolume);
     }
     
     public static void playEat(final float pRate, final float pVolume) {
         playSound(mEat, pRate, pVolume);
     }
     
     public static void playTouch(final float pRate, final float pVolume) {
         playSound(mTouch, pRate, pVolume);
     }
     
     public static void playPop(final float pRate, final float pVolume) {
         playSound(mPopCorn, pRate, pVolume);
     }
     public static void playBean(final float pRate, final float pVolume) {
         playSound(mBean, pRate, pVolume);
     }
     
     public static void playSplash(final float pRate, final float pVolume) {
         playSound(mSplashWater, pRate, pVolume);
     }
     
    
    /**
     * Rate and volume are set on the shared Sound before play, so each call replaces the values
     * from the previous one. For example, playClick(1.0f, 0.5f) while unmuted plays the click at
     * normal speed and half volume; while muted it changes nothing at all.
     */
    private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
        if (!isSoundMuted()) {
            pSound.setRate(pRate);
            pSound.setVolume(pVolume);
            pSound.play();
        }
    }
 
}
