package app.ringtone;

/**
 * One sound of the ringtone list: its title, raw resource, duration text and whether it plays.
 */
public class RingtoneItem {
    public String title;
    public int rawRes;
    public String duration;
    public boolean isPlaying;

    public RingtoneItem(String title, int rawRes, String duration) {
        this.title = title;
        this.rawRes = rawRes;
        this.duration = duration;
    }
}
