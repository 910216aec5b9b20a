// Stand-in for the Easemob chat SDK 2.x ImageMessageBody: the picture of an IMAGE message.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }
}
