/*
 * Hands content to other apps. twitter sends text and an image stream through a share chooser
 * titled Twitter, and facebook builds the sharer url with the page, quote and picture as query
 * parameters and opens it with a view intent.
 */
package apps.dgcodes.buscame.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Sharing through Android's share and view intents.
 */
public class SocialMedia {

    public static void twitter(Activity activity, String mensaje, Uri imagen) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard image type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, mensaje);
        intent.putExtra(Intent.EXTRA_STREAM, imagen);
        activity.startActivity(Intent.createChooser(intent, "Twitter"));
    }

    /**
     * Opens the sharer page with the url, the message and the picture.
     */
    public static void facebook(Activity activity, String url, String mensaje, String imagenUrl) {
        // appendQueryParameter encodes each value, so spaces or ampersands in the message stay
        // inside their own parameter.
        Uri uri = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
                .appendQueryParameter("u", url)
                .appendQueryParameter("quote", mensaje)
                .appendQueryParameter("picture", imagenUrl)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
