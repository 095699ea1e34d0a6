/*
 * Drives the app through Robolectric against the local test server and checks both directions of
 * sync. The first test plants a note straight on the server, runs the Main menu's sync with the
 * network off and then on, and checks it arrives once. The second creates and deletes a postcard,
 * note, list, opinion and store link through the app, reading the server's /estado after each
 * step. Each test runs as a new device, so server lookups by user id only see that test's rows.
 */
package top.selvizo.misnotas.servicio;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.EdicionContenido;
import top.selvizo.misnotas.activity.Main;
import top.selvizo.misnotas.activity.Postal;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.activity.fragmento.lista.FLPostal;
import top.selvizo.misnotas.modelo.ModContenido;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.modelo.ModOpinion;
import top.selvizo.misnotas.modelo.ModTienda;
import top.selvizo.misnotas.objeto.ObjContenido;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.ObjOpinion;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sincronizar ahora (menú de Main) y lo que se guarda o borra en línea llega al servidor.
 */
public class ServicioTest extends PruebaServicio {
    /**
     * Menu item id passed to clickMenuItem to start the sync from Main.
     */
    private static final int ITM_SINCRONIZAR = 6;

    /**
     * Counts the session's contents whose name matches exactly; the random UUID in each name makes
     * any count above 1 a duplicate.
     */
    private static int mContar(String sNombre) {
        int iVeces = 0;
        for (ObjContenido o : ObjSesion.getInstance().getLstContenidos())
            if (o.getsNombre().equals(sNombre)) iVeces++;
        return iVeces;
    }

    @Test
    public void mSincronizarAhoraAgregaLoDelServidorSinRepetir() throws Exception {
        Main main = mAbrirMain();
        ObjSesion oSesion = ObjSesion.getInstance();
        // Una nota que solo está en el servidor (de otro dispositivo).
        String sNombre = "Remota " + UUID.randomUUID();
        // Writes the note through the server's save endpoint with Id=0, the name Base64-encoded
        // and then URL-encoded; close() is needed because mAbrir only opens the stream.
        mAbrir("/php/notas/ws_oracion_guardar.php?&Id=0&IdUsu=0&IdPro=1&IdCat=2&Nombre=" + URLEncoder.encode(
                Base64.getEncoder().encodeToString(sNombre.getBytes("UTF-8")), "UTF-8") + "&Contenido=TNdN").close();

        // Sin red no trae nada, y la barra se cierra.
        mRed(false);
        shadowOf(main).clickMenuItem(ITM_SINCRONIZAR);
        mEsperar();
        // With no active network the sync must bring nothing and still hide the progress bar.
        assertEquals(0, mContar(sNombre));
        assertEquals(View.GONE, main.findViewById(R.id.pbProgreso).getVisibility());

        // Con red la agrega una vez, sin repetir las notas que ya están en la base de datos.
        mRed(true);
        shadowOf(main).clickMenuItem(ITM_SINCRONIZAR);
        mEsperar();
        assertEquals(1, mContar(sNombre));
        Set<Integer> lstIds = new HashSet<>();
        for (ObjContenido o : oSesion.getLstContenidos()) {
            lstIds.add(o.getiId());
            // The planted note is deleted on the server as soon as its local id is known.
            if (o.getsNombre().equals(sNombre))
                mAbrir("/php/notas/ws_oracion_eliminar.php?&Id=" + o.getiId() + "&IdUsu=0").close();
        }
        // Equal sizes mean no two session contents share an id after the sync.
        assertEquals(oSesion.getLstContenidos().size(), lstIds.size());
        assertTrue(lstIds.contains(101));
        // The list shows one row per content plus the extra "create" row, so with 10 ids the
        // adapter holds 11 items.
        assertEquals(lstIds.size() + 1, mPestana(main, FLContenido.class).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.pbProgreso).getVisibility());
    }

    @Test
    public void mGuardarYBorrarEnLineaLlegaAlServidor() throws Exception {
        Main main = mAbrirMain();
        ObjSesion oSesion = ObjSesion.getInstance();
        int iId = oSesion.getoUsuario().getiId();

        // Postal nueva (fila "crear" de su pestaña), guardada desde su menú.
        mPestana(main, FLPostal.class).getChildAt(0).performClick();
        // Builds the Postal activity from the intent that the click on Main started.
        Postal postal = Robolectric.buildActivity(Postal.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(postal).clickMenuItem(2);
        mEsperar();
        // The saved postcard's id comes from the session; its server row must point to the session
        // postcard's note id and to this device's user.
        int iPostal = oSesion.getoPostal().getiId();
        assertEquals(oSesion.getoPostal().getoOracion().getiId(),
                mBuscar("postales", "iId", iPostal).get("iIdOra").getAsInt());
        assertEquals(iId, mBuscar("postales", "iId", iPostal).get("iIdUsu").getAsInt());
        // Borrarla desde su menú la borra del servidor.
        shadowOf(postal).clickMenuItem(4);
        mEsperar();
        assertNull(mBuscar("postales", "iId", iPostal));

        // Nota nueva (fila "crear"), después de la postal: el servidor la guarda con el id local.
        RecyclerView rvNotas = mPestana(main, FLContenido.class);
        rvNotas.getChildAt(0).performClick();
        // The next started activity is read from the application rather than from Main.
        EdicionContenido edicion = Robolectric.buildActivity(EdicionContenido.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Punctuation, +, / and % in the text check that the content survives encoding and
        // encryption on its way to the server.
        String sNombre = "Nota " + UUID.randomUUID(), sTexto = "¿Leer + escribir? 1/2 = 50%";
        ((EditText) edicion.findViewById(R.id.txtNombre)).setText(sNombre);
        ((EditText) edicion.findViewById(R.id.txtContenido)).setText(sTexto);
        shadowOf(edicion).clickMenuItem(1);
        mEsperar();
        // Finds the new note's local id by its unique name; if none matches, iNota stays 0,
        // mBuscar returns null and the next line fails with a NullPointerException.
        int iNota = 0;
        for (ObjContenido o : ModContenido.getInstance().mConsultarOracionesPorPropietario(1))
            if (o.getsNombre().equals(sNombre)) iNota = o.getiId();
        assertEquals(sNombre, mBuscar("oraciones", "iId", iNota).get("sNombre").getAsString());
        assertEquals(iId, mBuscar("oraciones", "iId", iNota).get("iIdUsu").getAsInt());
        // The server keeps the content encrypted, so it is decrypted with the session's model
        // before comparing.
        assertEquals(sTexto, oSesion.getModelo().mDesencriptar(
                mBuscar("oraciones", "iId", iNota).get("sContenido").getAsString()));

        // Lista propia, opinión y compra.
        ObjLista oLista = new ObjLista(0, "Lista " + UUID.randomUUID(), "En línea", ETipoObjeto.NORMAL);
        // The list content is a comma-separated list of note ids: the new note and 101.
        oLista.setsContenido(iNota + ",101");
        oLista.setiIdPro(1);
        oLista.setiIdUsu(iId);
        ModLista.getInstance().mGuardarLista(oLista);
        // After saving, the list's id is read from the user's list sequence value.
        int iLista = oSesion.getoUsuario().getiSecLista();
        assertEquals(iNota + ",101", mBuscar("listas", "iId", iLista).get("sContenido").getAsString());
        ObjOpinion oOpinion = new ObjOpinion();
        oOpinion.setiId(iNota);
        oOpinion.setiIdUsu(iId);
        oOpinion.setiIdOTi(1);
        oOpinion.setiEstrellas(4);
        oOpinion.setsComentarios("Muy útil");
        ModOpinion.getInstance().mGuardarOpinion(oOpinion);
        // The opinion is found by user id, which is unique to this test's device.
        assertEquals("Muy útil", mBuscar("opiniones", "iIdUsu", iId).get("sComentarios").getAsString());
        ModTienda.getInstance().mGuardarUsuarioTienda(6);
        assertEquals(6, mBuscar("usuarioTienda", "iIdUsu", iId).get("iIdTie").getAsInt());

        // Borrar la nota y la lista también las borra del servidor.
        ModContenido.getInstance().mEliminarContenido(iNota, 1);
        ModLista.getInstance().mEliminarLista(iLista, 1);
        assertNull(mBuscar("oraciones", "iId", iNota));
        assertNull(mBuscar("listas", "iId", iLista));
    }
}
