/*
 * Receives broadcasts for rich-push audio notifications and routes them by action string.
 * "AudioCreate" parses an AudioContentParam from JSON and stores it, with one RichPushAudioPlayer,
 * in companion-object maps keyed by notification id. "AudioPlay<id>" and "AudioPause<id>" start or
 * pause that player and flip the notification button to the opposite action.
 * "DeleteNotification<id>" clears stored preferences and button state, then releases the audio
 * resources. Play and pause only act on ids an earlier AudioCreate registered, because the maps
 * are their sole source of players and parameters.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import app.callbacks.CacheKeyFactory
import push.BitmapCache
import push.RichPushAudioPlayer
import push.RichPushComponentUtil
import util.EndpointStore

/**Broadcast receiver for receiving the audio actions intent**/

open class RichPushAudioReceiver : BroadcastReceiver() {

    private lateinit var player: RichPushAudioPlayer
    private var stateCode: Int = 0
    private var flagCode: Int = 0
    private var currentNotificationId: String = ""

    /**
     * Rebuilds the player's remote views for the current id, returning early when no parameters
     * are stored for it. For Play and Pause the id is the action's suffix, so "AudioPlay42" sets
     * currentNotificationId to "42" before the lookup. For AudioCreate the id is the one
     * registerAudio just set.
     */
    private fun handleAction(audioAction: String) {
        when {
            audioAction.contains("AudioCreate") -> {
                val param = audioParams[currentNotificationId] ?: return
                audioPlayers[currentNotificationId]?.createRemoteViews(param)
            }
            audioAction.startsWith("AudioPlay") -> {
                currentNotificationId = audioAction.substring("AudioPlay".length)
                val param = audioParams[currentNotificationId] ?: return
                audioPlayers[currentNotificationId]?.createRemoteViews(param)
            }
            audioAction.startsWith("AudioPause") -> {
                currentNotificationId = audioAction.substring("AudioPause".length)
                val param = audioParams[currentNotificationId] ?: return
                audioPlayers[currentNotificationId]?.createRemoteViews(param)
            }
        }
    }

    /**
     * Keeps the parameters sent by RichPushNotification under "AudioContentParam" and makes the
     * notification's player (once per id), so AudioCreate and later Play/Pause actions find them.
     */
    private fun registerAudio(context: Context, intent: Intent) {
        // Gson yields null for a missing or empty extra, so the receiver then stops without
        // registering anything.
        val param = Gson().fromJson(intent.getStringExtra("AudioContentParam"), AudioContentParam::class.java) ?: return
        // The string form of the numeric id is the key in both maps and the suffix of every audio
        // action.
        val notificationId = param.notificationId?.toString() ?: return
        currentNotificationId = notificationId
        audioParams[notificationId] = param
        // A repeated AudioCreate replaces only the parameters and reuses the existing player, so
        // its media state and offset survive.
        if (audioPlayers[notificationId] == null) {
            audioPlayers[notificationId] = RichPushAudioPlayer(
                context, notificationId, intent, param.iconId ?: -1, param.colorId ?: -1, param.url, param.timestamp
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            // Registration runs before handleAction so that the AudioCreate branch finds the
            // parameters it needs.
            if (action.contains("AudioCreate")) registerAudio(context, intent)
            handleAction(action)

            when {
                // handleAction has already taken currentNotificationId from this action's suffix,
                // so "AudioPlay42" is tested against "AudioPlay" + "42" and matches.
                action.contains("AudioPlay" + currentNotificationId) &&
                    audioPlayers[currentNotificationId] != null -> {
                    audioPlayers[currentNotificationId]?.let { audioPlayer ->
                        audioPlayer.mediaPlayer?.start()
                        RichPushComponentUtil.handleRichPushIntent(
                            audioPlayer.context,
                            audioPlayer.intent,
                            audioPlayer.notificationId
                        )
                        // The button now reads Pause and fires "AudioPause42", so the next tap
                        // reaches the pause branch below.
                        audioPlayer.updateNotification(
                            "Pause",
                            "AudioPause" + audioPlayer.notificationId
                        )
                        // Progress updates run on the player's handler until pause, completion or
                        // release removes them.
                        audioPlayer.handler.post(audioPlayer.progressRunnable)
                        // On completion, every pending handler callback is dropped, the offset
                        // returns to 0 so the next play starts over, and the Play button comes
                        // back.
                        audioPlayer.mediaPlayer?.setOnCompletionListener {
                            audioPlayer.handler.removeCallbacksAndMessages(null)
                            audioPlayer.startOffset = 0
                            audioPlayer.updateNotification(
                                "Play",
                                "AudioPlay" + audioPlayer.notificationId
                            )
                        }
                    }
                }
                action.contains("AudioPause" + currentNotificationId) &&
                    audioPlayers[currentNotificationId] != null -> {
                    audioPlayers[currentNotificationId]?.let { audioPlayer ->
                        if (audioPlayer.mediaPlayer?.isPlaying == true) {
                            audioPlayer.mediaPlayer?.pause()
                            audioPlayer.mediaPlayer?.let {
                                audioPlayer.startOffset = it.currentPosition
                            }
                            audioPlayer.updateNotification(
                                "Play",
                                "AudioPlay" + audioPlayer.notificationId
                            )
                        }
                        // Progress callbacks are cleared even when the player was already paused.
                        audioPlayer.handler.removeCallbacksAndMessages(null)
                    }
                }
                // The action comes from the delete intent that RichPushNotificationBuilder
                // attaches, and its suffix is the id.
                action.startsWith("DeleteNotification") -> {
                    val notificationId = action.substring("DeleteNotification".length)
                    val sharedPreferences =
                        RichPushComponentUtil.getDarkModePreferences(context)

                    // Preference and button cleanup happens only when this id has a non-empty
                    // stored string; releaseAudio runs in every case.
                    if (!sharedPreferences?.all.isNullOrEmpty()) {
                        if (!sharedPreferences?.getString(notificationId, "").isNullOrEmpty()) {
                            sharedPreferences?.edit()?.remove(notificationId)?.apply()

                            // Each of the three button keys is a fixed prefix plus the id, for
                            // example "...button_01_action42".
                            removeButtonStatus(
                                context,
                                "com.valvilio.tech.mobile.push.rich.button_01_action"
                                        + notificationId
                            )

                            removeButtonStatus(
                                context,
                                "com.valvilio.tech.mobile.push.rich.button_02_action"
                                        + notificationId
                            )

                            removeButtonStatus(
                                context,
                                "com.valvilio.tech.mobile.push.rich.button_03_action"
                                        + notificationId
                            )

                            run {
                                // Once the last preference entry is gone, the "DarkModeChannelId"
                                // channel is deleted, but only if it exists.
                                if (sharedPreferences?.all.isNullOrEmpty()) {
                                    if (RichPushComponentUtil.getNotificationManager(
                                            context
                                        ).getNotificationChannel("DarkModeChannelId") != null
                                    ) {
                                        RichPushComponentUtil.getNotificationManager(
                                            context
                                        ).deleteNotificationChannel(
                                            "DarkModeChannelId"
                                        )
                                    }
                                }
                            }
                        }
                    }
                    /**Reset all audio player resources**/
                    releaseAudio(context, notificationId)
                }
            }
        }
    }

    companion object {
        /**
         * These maps live in the companion object, so they are shared by every receiver instance
         * and persist between broadcasts until releaseAudio removes an entry.
         */
        internal val audioPlayers: MutableMap<String, RichPushAudioPlayer> = mutableMapOf()
        private val audioParams: MutableMap<String, AudioContentParam> = mutableMapOf()

        /**Audio resources clean up**/

        internal fun releaseAudio(context: Context, nId: String) {
            // Drops the banner and extended bitmaps cached for this id, its parameters and its
            // player. When the last player is removed, "MutedChannelId" is deleted as well.
            BitmapCache.cache.remove(CacheKeyFactory.createKey("banner", nId))
            BitmapCache.cache.remove("extended" + nId)
            if (!audioParams.isNullOrEmpty()) {
                if (audioParams[nId] != null) {
                    audioParams.remove(nId)
                }
            }
            if (!audioPlayers.isNullOrEmpty()) {
                if (audioPlayers[nId] != null) {
                    run {
                        // The MediaPlayer is released before the reference is cleared, and the
                        // views are dropped so the released player holds no RemoteViews.
                        audioPlayers[nId]?.mediaPlayer?.release()
                        audioPlayers[nId]?.mediaPlayer = null
                        audioPlayers[nId]?.bannerViews = null
                        audioPlayers[nId]?.extendedViews = null
                        audioPlayers[nId]?.handler?.removeCallbacks(
                            audioPlayers[nId]?.progressRunnable
                        )
                    }
                    audioPlayers.remove(nId)
                    // The muted channel outlives any single notification and goes only when no
                    // audio player remains.
                    if (audioPlayers.isNullOrEmpty()) {
                        if (RichPushComponentUtil.getNotificationManager(context)
                                .getNotificationChannel("MutedChannelId") != null
                        ) {
                            RichPushComponentUtil.getNotificationManager(context)
                                .deleteNotificationChannel("MutedChannelId")
                        }
                    }
                }
            }
        }

        /**Removes the stored state of a rich push button, if present**/
        private fun removeButtonStatus(context: Context, buttonKey: String) {
            // Button states live in a store named after the package plus ".push.button_status",
            // and a key is removed only when present.
            if (EndpointStore.hasKey(context, context.packageName + ".push.button_status", buttonKey)) {
                EndpointStore.removeKey(context, context.packageName + ".push.button_status", buttonKey)
            }
        }
    }
}
