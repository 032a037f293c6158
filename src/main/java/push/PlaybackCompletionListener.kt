package push

import android.media.MediaPlayer

class PlaybackCompletionListener(private val audioPlayer: RichPushAudioPlayer) :
    MediaPlayer.OnCompletionListener {

    // Called when the media is fully played to update UI and completed state
    override fun onCompletion(mp: MediaPlayer) {
        // Resets to the start and cancels pending progress ticks, so the notification shows Play
        // at zero.
        audioPlayer.position = 0
        audioPlayer.startOffset = 0
        audioPlayer.isCompleted = true
        audioPlayer.handler.removeCallbacksAndMessages(null)
        audioPlayer.updateNotification("Play", "AudioPlay${audioPlayer.notificationId}")
    }
}
