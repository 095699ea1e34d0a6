/*
 * Base class of the model singletons, holding helpers that work through the activity kept in the
 * ObjSesion singleton. It covers connectivity checks, email, share and store intents, analytics
 * events, a radial background drawable, a character-substitution pair, a device key,
 * search-history storage, and loading images from assets or base64. Most methods call
 * oSesion.getoActivity() at call time, so a live activity must be set in the session before they
 * run. Image lookups all end in mBitmap. The typed overloads add a "vacio" fallback within a
 * folder, and mImagenBase64 falls back to one of those.
 */
package top.selvizo.misnotas.modelo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import top.selvizo.misnotas.activity.configuracion.Accion;
import top.selvizo.misnotas.activity.configuracion.Categoria;
import top.selvizo.misnotas.activity.configuracion.ECompatir;
import top.selvizo.misnotas.activity.configuracion.EEtiqueta;
import top.selvizo.misnotas.activity.configuracion.EImagen;
import top.selvizo.misnotas.objeto.ObjColorFondo;
import top.selvizo.misnotas.objeto.ObjConfiguracion;
import top.selvizo.misnotas.objeto.ObjContador;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjLimitador;
import top.selvizo.misnotas.objeto.ObjSesion;

@SuppressWarnings({"UnusedDeclaration", "ResultOfMethodCallIgnored"})
public class Modelo {

    private final static String TAG = "Modelo";

    // These session objects are read once when an instance is built. Singleton subclasses such as
    // ModTienda and ModUsuario therefore keep the objects the session returned at that moment.
    protected ObjSesion oSesion = ObjSesion.getInstance();
    protected ObjConfiguracion oConfiguracion = oSesion.getoConfiguracion();
    protected ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    protected ObjLimitador oLimitador = oSesion.getoLimitador();
    protected ObjContador oContador = oSesion.getoContador();

    // Holds the bitmap from the most recent mBuscarArchivoImagen call; each call resets it to null
    // before loading.
    protected Bitmap imaBitmap;

    /**************************************
     * @return boolean
     * @about True si la aplicación tiene conexion a internet
     **************************************/
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                oSesion.getoActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false instead of a NullPointerException.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The network must be both available and connected, so one that is still connecting yields
        // false.
        return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
    }

    /**************************************
     * @return void
     * @about Envía un comentario por correo
     **************************************/
    public void mEnviarEmail() {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setData(Uri.parse("mailto:"));
        String [] sCorreos = {"comentarios@example.com"};
        String [] sCopias = new String[0];
        // There is one fixed recipient and an empty CC list, and the body is left blank for the
        // user to write.
        it.putExtra(Intent.EXTRA_EMAIL, sCorreos);
        it.putExtra(Intent.EXTRA_CC, sCopias);
        it.putExtra(Intent.EXTRA_SUBJECT, "Comentarios");
        it.putExtra(Intent.EXTRA_TEXT, "");
        it.setType("message/rfc822");
        // The chooser lets the user pick which mail app handles the message.
        oSesion.getoActivity().startActivity(Intent.createChooser(it, "Email "));
    }

    /**************************************
     * @return void
     * @about Compartir en otras aplicaciones
     **************************************/
    public void mCompartir() {
        // The link is built from the running app's own package name, so it points to this app's
        // store listing.
        String appPackageName = oSesion.getoActivity().getPackageName();
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
        oSesion.getoActivity()
                .startActivity(Intent.createChooser(sendIntent, "Compartir con"));
    }

    /**************************************
     * @return void
     * @about Compartir en otras aplicaciones
     **************************************/
    public void mCompartir(File oFile) {
        // The authority must match the FileProvider declared in the app manifest; otherwise
        // getUriForFile throws IllegalArgumentException. The same happens for a file outside the
        // provider's configured paths.
        final String sAutoridad = oSesion.getoActivity().getApplicationContext().getPackageName() + ".providers.FileProvider";
        Uri pdfUri = FileProvider.getUriForFile(oSesion.getoActivity().getApplicationContext(), sAutoridad, oFile);
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Without this read grant the receiving app could not open the content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type is taken from the resolver for the content URI, so the receiver sees the
        // type of the actual file.
        sendIntent.setDataAndType(pdfUri, oSesion.getoActivity().getContentResolver().getType(pdfUri));
        sendIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        oSesion.getoActivity()
                .startActivity(Intent.createChooser(sendIntent, "Compartir con"));
    }

    /**
     * @return void
     * @about Compartir contenido con otras APP
     */
    @SuppressWarnings("all")
    public void mCompartirContenido(String sDatos, ECompatir tipo) {
        Intent intentShare = new Intent(Intent.ACTION_SEND);

        // The three media cases send sDatos parsed as a URI stream with a wildcard type. The text
        // case sends the store link, a space and a newline, then sDatos. For example, "Hola"
        // becomes the link followed by " \nHola".
        switch (tipo) {
            case AUDIO:
                intentShare.setType("audio/*");
                intentShare.putExtra(Intent.EXTRA_STREAM, Uri.parse(sDatos));
                break;
            case VIDEO:
                intentShare.setType("video/*");
                intentShare.putExtra(Intent.EXTRA_STREAM, Uri.parse(sDatos));
                break;
            case IMAGEN:
                intentShare.setType("image/*");
                intentShare.putExtra(Intent.EXTRA_STREAM, Uri.parse(sDatos));
                break;
            case TEXTO:
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + oSesion.getoActivity().getPackageName() + " \n" + sDatos);
                break;
        }
        oSesion.getoActivity()
                .startActivity(Intent.createChooser(intentShare, "Compartir con"));
    }

    /**
     * @return void
     * @about Ir para otra Activity
     */
    public void mIrActivity(Class<?> oClase) {
        // The target starts from the current session activity with no extras or flags, so the
        // caller stays on the back stack unless it finishes itself.
        Intent intent = new Intent(oSesion.getoActivity(), oClase);
        oSesion.getoActivity().startActivity(intent);
    }

    /**************************************
     * @return void
     * @about Valorar aplicación en GooglePlay
     **************************************/
    public void mValorarAplicacion() {
        String appPackageName = oSesion.getoActivity().getPackageName(); // getPackageName() desde Context o desde el objeto Activity
        // The market scheme opens the store app directly. If no app handles it, startActivity
        // throws ActivityNotFoundException and the web listing is opened instead.
        try {
            oSesion.getoActivity()
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            oSesion.getoActivity()
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**************************************
     * @return void
     * @about Perfil del autor GooglePlay
     **************************************/
    public void mPerfilGooglePlay() {

        // Uses the same two-step fallback as mValorarAplicacion, with the developer id constant
        // from ObjLenguaje.
        String sIdAutor = ObjLenguaje.ID_AUTOR;
        try {
            oSesion.getoActivity()
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + sIdAutor)));
        } catch (ActivityNotFoundException anfe) {
            oSesion.getoActivity()
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + sIdAutor)));
        }
    }

    /**
     * @param sIdPaquete
     * @return void
     * @about Descargar otra aplicación de Google Play
     */
    public void mDescargar(String sIdPaquete) {
        String url = "https://play.google.com/store/apps/details?id=" + sIdPaquete;
        // There is no fallback here: the web listing is always opened. If that start throws, the
        // analytics event below is never logged.
        oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Records the banner download with the category and action enum names plus the package id.
        mAnalyticEvento(Categoria.BANNER.name(), Accion.DESCARGA.name(), sIdPaquete);
    }

    // The three arguments fill the SELECT_CONTENT slots in order. From mDescargar, "BANNER" goes
    // to ITEM_ID, "DESCARGA" to ITEM_NAME and the package id to CONTENT_TYPE.
    public void mAnalyticEvento(String sItem_Id, String sItem_name, String sContent_type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, sItem_Id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, sItem_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, sContent_type);
        FirebaseAnalytics.getInstance(oSesion.getoActivity()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    // Returns a single-layer LayerDrawable whose paint gets its shader from the factory below each
    // time the drawable is resized.
    public LayerDrawable mCrearFondo(final View view, final ObjColorFondo oColor) {
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The gradient is built from the view's current size, not from the width and
                // height passed in. For a 300x120 view the centre is (150,60) and the radius 300,
                // so the gradient reaches past every corner. With positions set to null, the two
                // colours spread evenly from the first at the centre to the second at the radius,
                // and CLAMP repeats the edge colour beyond it. Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                RadialGradient lg = new RadialGradient(
                        view.getWidth() / 2,
                        view.getHeight() / 2,
                        view.getWidth() * 1,
                        new int[]{
                                Color.parseColor(oColor.getsColorExterno()),
                                Color.parseColor(oColor.getsColorCentro())},
                        null, Shader.TileMode.CLAMP);
                return lg;
            }
        };
        paint.setShaderFactory(sf);
        Drawable[] layers = new Drawable[1];
        layers[0] = paint;
        return new LayerDrawable(layers);
    } // mCrearFondo [fin]

    /**************************************
     * @param sTexto
     * @return
     * Encriptar un texto
     **************************************/
    public String mEncriptar(String sTexto) {
        // Each character is swapped through a fixed table, one output character per input
        // character, so the length never changes. Characters outside the table are copied as they
        // are. For example, "aeiou" becomes "RSDNL".
        char[] cLetras = sTexto.toCharArray();
        String sNuevo = "";

        for (char cLetra : cLetras) {
            switch (cLetra) {
                case 'a':
                    sNuevo += "R";
                    break;
                case 'A':
                    sNuevo += new String(Character.toChars(0x2580));
                    break;
                case 'e':
                    sNuevo += "S";
                    break;
                case 'd':
                    sNuevo += new String(Character.toChars(0x255A));
                    break;
                case 'E':
                    sNuevo += "¦";
                    break;
                case 'i':
                    sNuevo += "D";
                    break;
                case 'I':
                    sNuevo += new String(Character.toChars(0x2591));
                    break;
                case 'l':
                    sNuevo += new String(Character.toChars(0x2560));
                    break;
                case 'n':
                    sNuevo += new String(Character.toChars(0x2584));
                    break;
                case 'o':
                    sNuevo += "N";
                    break;
                case 'r':
                    sNuevo += new String(Character.toChars(0x250C));
                    break;
                case 's':
                    sNuevo += new String(Character.toChars(0x2566));
                    break;
                case 'u':
                    sNuevo += "L";
                    break;
                case 'L':
                    sNuevo += new String(Character.toChars(0x2518));
                    break;
                case 'D':
                    sNuevo += new String(Character.toChars(0x2569));
                    break;
                case 'N':
                    sNuevo += new String(Character.toChars(0x2588));
                    break;
                case 'O':
                    sNuevo += new String(Character.toChars(0x256C));
                    break;
                case 'R':
                    sNuevo += "¬";
                    break;
                case 'S':
                    sNuevo += "|";
                    break;
                case 'U':
                    sNuevo += new String(Character.toChars(0x2554));
                    break;
                case 'á':
                    sNuevo += "r";
                    break;
                case 'é':
                    sNuevo += "s";
                    break;
                case 'í':
                    sNuevo += "d";
                    break;
                case 'ó':
                    sNuevo += "n";
                    break;
                case 'ú':
                    sNuevo += "l";
                    break;
                default:
                    sNuevo += cLetra;
                    break;
            }
        }
        return sNuevo;
    } // mEncriptar [fin]

    /**************************************
     * @param sTexto
     * @return
     * Desencriptar un texto
     **************************************/
    @SuppressWarnings("unused")
    public String mDesencriptar(String sTexto) {
        // Applies the reverse table character by character and copies unknown characters
        // unchanged. For example, "RSDNL" becomes "aeiou".
        char[] cLetras = sTexto.toCharArray();
        String sNuevo = "";

        for (char cLetra : cLetras) {
            switch (cLetra) {
                case 'R':
                    sNuevo += "a";
                    break;
                case 'S':
                    sNuevo += "e";
                    break;
                case 'D':
                    sNuevo += "i";
                    break;
                case 'N':
                    sNuevo += "o";
                    break;
                case 'L':
                    sNuevo += "u";
                    break;
                case '¦':
                    sNuevo += "E";
                    break;
                case '¬':
                    sNuevo += "R";
                    break;
                case '|':
                    sNuevo += "S";
                    break;
                case 'r':
                    sNuevo += "á";
                    break;
                case 's':
                    sNuevo += "é";
                    break;
                case 'd':
                    sNuevo += "í";
                    break;
                case 'n':
                    sNuevo += "ó";
                    break;
                case 'l':
                    sNuevo += "ú";
                    break;
                case 0x2580:
                    sNuevo += "A";
                    break;
                case 0x255A:
                    sNuevo += "d";
                    break;
                case 0x2591:
                    sNuevo += "I";
                    break;
                case 0x2560:
                    sNuevo += "l";
                    break;
                case 0x2584:
                    sNuevo += "n";
                    break;
                case 0x250C:
                    sNuevo += "r";
                    break;
                case 0x2566:
                    sNuevo += "s";
                    break;
                case 0x2518:
                    sNuevo += "L";
                    break;
                case 0x2569:
                    sNuevo += "D";
                    break;
                case 0x2588:
                    sNuevo += "N";
                    break;
                case 0x256C:
                    sNuevo += "O";
                    break;
                case 0x2554:
                    sNuevo += "U";
                    break;
                default:
                    sNuevo += cLetra;
                    break;
            }
        }
        return sNuevo;
    } // mDesencriptar [fin]


    /**
     * @return String
     * @about : Genera una clave irrepetible del usuario que esta ingresando por primera vez.
     */
    public String mGenerarClave() {
        // The key is the device model, a dash, then the Settings.Secure ANDROID_ID. The same
        // device and app therefore produce the same key on every call.
        String modelo = Build.MODEL;
        String androidId = Settings.Secure.getString(oSesion.getoActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        return modelo + "-" + androidId;
    }

    /**
     * @return void
     * @about Agregamos la búsqueda que acaba de hacer el usuario.
     */
    @SuppressWarnings("all")
    public void mAgregarHistorico(String sBusqueda) {

        //
        // Obtenemos las búsqueda guardadas en las preferencia.
        //
        ArrayList<String> lstArchivos = oConfiguracion.mLstBusquedas();
        //
        // Si la busqueda la encontramos ya existente, entonces la eliminamos
        // y la colocamos de first.
        //
        for (int i = 0; i < lstArchivos.size(); i++) {
            // Calling equals on sBusqueda means a null search throws once the list has entries;
            // only the first matching entry is removed.
            if (sBusqueda.equals(lstArchivos.get(i))) {
                lstArchivos.remove(i);
                break;
            }
        }
        //
        // Agregamos la nueva búsqueda.
        //
        lstArchivos.add(0, sBusqueda);
        //
        // Buscamos el limite que tenemos para guardar las búsquedas.
        //
        int iLimite = 0;
        // The limit is the smaller of the list size and getiBitacora(). With the list [a, b, c]
        // and a limit of 2, only "a" and "b" are kept; a limit of 0 or less saves an empty string.
        if (lstArchivos.size() < oLimitador.getiBitacora()) {
            iLimite = lstArchivos.size();
        } else {
            iLimite = oLimitador.getiBitacora();
        }
        //
        // Guardamos las búsquedas.
        //
        String sArchivos = "";
        for (int i = 0; i < iLimite; i++) {
            // Entries are joined with "|" and no leading separator. For example, searching "c"
            // with the saved list [b, c] first drops the old "c", then puts it in front, giving
            // "c|b".
            sArchivos += ((i == 0) ? lstArchivos.get(i) : "|" + lstArchivos.get(i));
        }
        //
        // Guarda las búsquedas que hizo el usuario.
        //
        oConfiguracion.setsBusquedas(sArchivos);
    } // mAgregarHistorico (fin)

    /**************************************
     * @param sNombre Nombre de la búsqueda del contenido en el asset
     * @return Bitmap
     * @about : Buscando un imagen
     **************************************/
    public Bitmap mBuscarArchivoImagen(String sNombre, EImagen enumImagen) throws Exception {
        //
        // Buscando la imagen en el asset
        //
        imaBitmap = null;
        // The enum picks the asset subfolder. A missing name falls back to "vacio" in that same
        // folder, and the result is null if that file is missing too. An undecodable file makes
        // mBitmap throw, and the exception passes through here.
        switch (enumImagen) {
            case ORACION:
                imaBitmap = mBitmap("autor" + "/" + sNombre);
                imaBitmap = (imaBitmap == null) ? mBitmap("autor" + "/" + "vacio") : imaBitmap;
                break;
            case PROMOCION:
                imaBitmap = mBitmap("promocion" + "/" + sNombre);
                imaBitmap = (imaBitmap == null) ? mBitmap("promocion" + "/" + "vacio") : imaBitmap;
                break;
            case CATEGORIA:
                imaBitmap = mBitmap("categoria" + "/" + sNombre);
                imaBitmap = (imaBitmap == null) ? mBitmap("categoria" + "/" + "vacio") : imaBitmap;
                break;
            default:
                imaBitmap = mBitmap(sNombre);
                imaBitmap = (imaBitmap == null) ? mBitmap("vacio") : imaBitmap;
                break;
        }
        return imaBitmap;
    } // mBuscarArchivoImagen [fin]

    /**************************************
     * @param sNombre Nombre de la imagen en el asset, sin extensión
     * @return Bitmap
     * @about : Buscando un imagen
     **************************************/
    @SuppressWarnings("all")
    public Bitmap mBuscarArchivoImagen(String sNombre, EEtiqueta enumTipo) throws Exception {
        //
        // Buscando la imagen en el asset
        //
        imaBitmap = null;
        // enumTipo is not read; every lookup uses the "imagen" folder with its own "vacio"
        // fallback.
        imaBitmap = mBitmap("imagen" + "/" + sNombre);
        imaBitmap = (imaBitmap == null) ? mBitmap("imagen" + "/" + "vacio") : imaBitmap;
        return imaBitmap;
    } // mBuscarArchivoImagen [fin]

    /**
     * @param image
     * @return Bitmap
     * @about Cargando imagen base64.
     */
    public Bitmap mImagenBase64(String image) {

        Bitmap oBitmap;
        try {
            // Only the PNG data URI prefix is stripped.
            byte[] imageAsBytes = Base64.decode(image.replace("data:image/png;base64,", ""), Base64.DEFAULT);
            // decodeByteArray returns null instead of throwing for bytes that are not an image, so
            // that case returns null without the fallback. Malformed base64
            // (IllegalArgumentException) or a null string (NullPointerException) reach the catch
            // instead.
            oBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        } catch (Exception e) {
            try {
                // Falls back to the promocion placeholder; if that lookup throws too, the result
                // is null.
                oBitmap = mBuscarArchivoImagen("vacio", EImagen.PROMOCION);
            } catch (Exception f) {
                oBitmap = null;
            }
        }

        return oBitmap;
    }

    /**************************************
     * @param sFile
     * @return Bitmap
     * @about : Obtengo la imagen que luego lo muestro en el layput
     **************************************/
    public Bitmap mBitmap(String sFile) {
        AssetManager am = oSesion.getoActivity().getAssets();
        Bitmap bitmap = null;
        try {
            // The name is given without an extension, so ".png" is tried first. For example,
            // "autor/x" opens "imagenes/autor/x.png".
            sFile += ".png";
            // Try-with-resources closes the asset stream even when decoding fails.
            try (InputStream oEntrada = am.open("imagenes/" + sFile)) {
                bitmap = BitmapFactory.decodeStream(oEntrada);
            }
            if (bitmap == null) {
                // This is a RuntimeException, not an IOException, so the catch below does not
                // handle it and it reaches the caller.
                throw new RuntimeException("No se ha podido cargar bitmap asset: '" + sFile + "'");
            }
        } catch (IOException e) {
            try {
                // The JPG retry runs only when opening the PNG throws an IOException, such as a
                // missing asset. "imagenes/autor/x.png" then becomes "imagenes/autor/x.jpg".
                sFile = sFile.replace(".png", ".jpg");
                try (InputStream oEntrada = am.open("imagenes/" + sFile)) {
                    bitmap = BitmapFactory.decodeStream(oEntrada);
                }
                if (bitmap == null) {
                    throw new RuntimeException("No se ha podido cargar bitmap asset: '" + sFile + "'");
                }
            } catch (IOException f) {
                // If neither file can be opened, the method returns null and callers apply their
                // own fallback.
                bitmap = null;
            }
        }
        return bitmap;
    } // mBitmap [fin]

}
