/*
 * Plain holder for text fields: header, footer and caption start empty, while label, foldername
 * and name stay null until set, and alignment defaults to 0.
 */
package app.s3;

public class TextOptions {
    
    public String label;
    public String footer;
    public String header;
    public String caption;
    /**
     * Stored exactly as given; setAlignment does not check its range.
     */
    public int alignment = 0;
    /** The sticker folder and file name that StickerDownloader.downloadSticker reads. */
    public String foldername;
    public String name;


    public TextOptions() {
        header= "";
        footer= "";
        caption = "";
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
