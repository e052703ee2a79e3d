// Stand-in for the device's media decoder and microphone, on Robolectric's MediaPlayer and AudioRecord:
// a source prepares with a WAV's length read from its header (a second where none can be read), and
// the microphone gives silence at the recorder's rate.
package host;

import android.media.MediaDataSource;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class DeviceMedia extends ShadowMediaPlayer {
    private static final int HEADER = 44;
    private static final int UNKNOWN_MILLIS = 1000;
    /** The length of the source that setDataSource is opening on this thread. */
    private static final ThreadLocal<Integer> OPENING = new ThreadLocal<>();

    /** Gives MediaPlayer each source's length and AudioRecord its microphone. */
    public static void install() {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            OPENING.set(millis(read(fd, offset)));
            return "fd at " + offset;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Integer millis = OPENING.get();
            OPENING.remove();
            return new MediaInfo(millis == null ? UNKNOWN_MILLIS : millis, 0);
        });
        ShadowAudioRecord.setSourceProvider(recorder -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                // A 20 ms frame at a time, as a device's microphone delivers it.
                int frame = Math.min(size, recorder.getSampleRate() / 50);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Arrays.fill(samples, offset, offset + frame, (short) 0);
                return frame;
            }
        });
    }

    @Override
    @Implementation
    protected void setDataSource(MediaDataSource media) throws IOException {
        byte[] header = new byte[HEADER];
        OPENING.set(media.readAt(0, header, 0, HEADER) == HEADER ? millis(header) : UNKNOWN_MILLIS);
        super.setDataSource(media);
    }

    private static byte[] read(FileDescriptor fd, long offset) {
        ByteBuffer header = ByteBuffer.allocate(HEADER);
        try {
            // Not closed: the descriptor stays the app's.
            new FileInputStream(fd).getChannel().read(header, offset);
        } catch (IOException e) {
            return new byte[0];
        }
        return header.array();
    }

    /** A canonical WAV header's data size over its byte rate. */
    private static int millis(byte[] header) {
        ByteBuffer wave = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        if (header.length < HEADER || !"RIFF".equals(text(header, 0)) || !"WAVE".equals(text(header, 8))
                || !"data".equals(text(header, 36)) || wave.getInt(28) <= 0) return UNKNOWN_MILLIS;
        return (int) ((wave.getInt(40) & 0xffffffffL) * 1000 / wave.getInt(28));
    }

    private static String text(byte[] bytes, int offset) {
        return new String(bytes, offset, 4, StandardCharsets.US_ASCII);
    }
}
