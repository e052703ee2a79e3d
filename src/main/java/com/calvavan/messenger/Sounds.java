/*
 * Manages the selectable ringtones for calls and the message tones, each kind backed by a table
 * from id to raw audio resource. The choice for each kind is stored in private preferences and
 * defaults to classic. Each id maps to its own notification channel because a channel's sound is
 * fixed once it is created, so ensure deletes the kind's other channels and creates the current
 * one. A method channel lets the other side list, read, select and preview sounds, and a single
 * static preview player is shared by all callers.
 */
package com.calvavan.messenger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.BinaryMessenger;
import unnamed.MethodChannel;

public final class Sounds {
    public static final String MESSAGE="message", CALL="call";
    private static final String PREFS="2r_sounds";
    public static final Sounds INSTANCE = new Sounds();
    /**
     * Insertion-ordered, so list returns the ids in the order given below, with classic first.
     */
    private static final LinkedHashMap<String, Integer> rings = new LinkedHashMap<>(MapsKt.mapCapacity(5));
    private static final LinkedHashMap<String, Integer> tones = new LinkedHashMap<>(MapsKt.mapCapacity(5));
    static {
        MapsKt.putAll(rings, new Pair[]{
            new Pair("classic",R.raw.twor_ringtone), new Pair("aurora",R.raw.twor_ring_aurora),
            new Pair("marimba",R.raw.twor_ring_marimba), new Pair("pulse",R.raw.twor_ring_pulse),
            new Pair("crystal",R.raw.twor_ring_crystal)});
        MapsKt.putAll(tones, new Pair[]{
            new Pair("classic",R.raw.twor_message), new Pair("drop",R.raw.twor_msg_drop),
            new Pair("pop",R.raw.twor_msg_pop), new Pair("marimba",R.raw.twor_msg_marimba),
            new Pair("crystal",R.raw.twor_msg_crystal)});
    }
    /**
     * Holds only the latest preview player; each preview call replaces it, and it is cleared by
     * stopPreview or when its own playback completes.
     */
    private static MediaPlayer preview;

    private Sounds() {}

    public final LinkedHashMap<String, Integer> getRings(){return rings;}
    public final LinkedHashMap<String, Integer> getTones(){return tones;}

    public final MethodChannel bind(Context context, BinaryMessenger messenger) {
        MethodChannel channel=new MethodChannel(messenger,"2r/sounds");
        channel.setMethodCallHandler((call,result)->{
         // A missing kind means message, and any kind other than call uses the message tones.
         try{String kind=(String) call.argument("kind")==null?MESSAGE:(String) call.argument("kind");
          switch(call.method){
           case "list": result.success(new ArrayList<>(table(kind).keySet())); break;
           case "selected": result.success(selected(context,kind)); break;
           // A missing id becomes the empty string, which is in neither table, so select answers
           // false and preview plays nothing.
           case "select": result.success(select(context,kind,(String) call.argument("id")==null?"":(String) call.argument("id"))); break;
           case "preview": preview(context,kind,(String) call.argument("id")==null?"":(String) call.argument("id")); result.success(null); break;
           case "stop": stopPreview(); result.success(null); break; default: result.notImplemented();}
         }catch(Exception e){result.error("sound_unavailable","Sound unavailable",null);}
        }); return channel;
    }

    /**
     * selected always returns a key of the table, so this lookup is never null.
     */
    public final int raw(Context c,String k){return table(k).get(selected(c,k));}
    public final String channelId(Context c,String k){return channelFor(k,selected(c,k));}
    /**
     * Without a NotificationManager, the id is returned but no channel is created or removed.
     */
    public final String ensure(Context context,String kind){NotificationManager n=context.getSystemService(NotificationManager.class); if(n==null)return channelId(context,kind);
     // The kind's other channels are deleted so only the channel for the current sound remains; a
     // failed delete is ignored.
     String id=channelId(context,kind); for(String old:allChannels(kind)) if(!old.equals(id)&&n.getNotificationChannel(old)!=null) try{n.deleteNotificationChannel(old);}catch(Throwable ignored){}
     // A channel is created only when it is missing, since its sound cannot be changed afterwards;
     // the sound is an android.resource URI pointing at the selected raw resource.
     if(n.getNotificationChannel(id)==null){Uri sound=Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE+"://"+context.getPackageName()+"/"+raw(context,kind));
      NotificationChannel c;
      // Call channels use the ringtone usage, show on the lock screen, and vibrate with no delay,
      // then 900 ms on and 600 ms off, three times.
      if(CALL.equals(kind)){c=new NotificationChannel(id,"Calls",NotificationManager.IMPORTANCE_HIGH); c.setDescription("Incoming 2R calls"); c.setSound(sound,new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()); c.enableVibration(true); c.setVibrationPattern(new long[]{0,900,600,900,600,900}); c.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);}
      else{c=new NotificationChannel(id,"Messages",NotificationManager.IMPORTANCE_HIGH); c.setDescription("New private messages"); c.setSound(sound,new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()); c.enableVibration(true);} n.createNotificationChannel(c);} return id;
    }
    /**
     * An unknown id returns false and writes nothing. apply updates the in-memory preferences at
     * once, so ensure already sees the new choice while the disk write happens later.
     */
    public final boolean select(Context c,String k,String id){if(!table(k).containsKey(id))return false; c.getSharedPreferences(PREFS,Context.MODE_PRIVATE).edit().putString(k,id).apply(); ensure(c,k); return true;}
    /**
     * Any running preview is stopped first; an id that is not in the kind's table plays nothing.
     */
    public final void preview(Context c,String k,String id)throws IOException{stopPreview(); Integer raw=table(k).get(id); if(raw==null)return;
     MediaPlayer p=new MediaPlayer(); p.setAudioAttributes(new AudioAttributes.Builder().setUsage(CALL.equals(k)?AudioAttributes.USAGE_NOTIFICATION_RINGTONE:AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
     // The descriptor is closed once the player has taken its data source.
     try(AssetFileDescriptor fd=c.getResources().openRawResourceFd(raw)){p.setDataSource(fd.getFileDescriptor(),fd.getStartOffset(),fd.getLength());}
     // On completion the player is released, and the shared field is cleared only if it still
     // points to this player, so a newer preview is left alone.
     p.setOnCompletionListener(m->{if(preview==m)preview=null;m.release();}); p.prepare(); p.start(); preview=p;}
    /**
     * stop can throw when the player is not in a stoppable state; release still runs.
     */
    public final void stopPreview(){if(preview!=null){try{preview.stop();}catch(Throwable ignored){}preview.release();}preview=null;}
    /**
     * A stored id that is no longer in the table falls back to classic.
     */
    public final String selected(Context c,String k){String id=c.getSharedPreferences(PREFS,Context.MODE_PRIVATE).getString(k,"classic"); return table(k).containsKey(id)?id:"classic";}
    private List<String> allChannels(String k){List<String>r=new ArrayList<>(); for(String id:table(k).keySet())r.add(channelFor(k,id)); return r;}
    /**
     * Classic ids use fixed channel names, and other ids use a kind prefix plus the id: call with
     * aurora gives 2r_call_aurora, and message with classic gives 2r_messages_v2.
     */
    private String channelFor(String k,String id){return CALL.equals(k)?("classic".equals(id)?"2r_calls_v1":"2r_call_"+id):("classic".equals(id)?"2r_messages_v2":"2r_msg_"+id);}
    private LinkedHashMap<String,Integer> table(String k){return CALL.equals(k)?rings:tones;}
}
