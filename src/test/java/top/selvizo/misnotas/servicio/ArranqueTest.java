package top.selvizo.misnotas.servicio;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.Main;
import top.selvizo.misnotas.activity.fragmento.lista.FLAppJuegos;
import top.selvizo.misnotas.activity.fragmento.lista.FLContenido;
import top.selvizo.misnotas.activity.fragmento.lista.FLNovedad;
import top.selvizo.misnotas.modelo.ModLista;
import top.selvizo.misnotas.modelo.ModLogro;
import top.selvizo.misnotas.modelo.ModTienda;
import top.selvizo.misnotas.objeto.ObjLenguaje;
import top.selvizo.misnotas.objeto.ObjLista;
import top.selvizo.misnotas.objeto.ObjSesion;
import top.selvizo.misnotas.objeto.enumerado.ETipoObjeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Arranque (HiloActualizar desde Main): registro del usuario, respaldo y sincronización una vez al
 * día, y el arranque sin red.
 */
public class ArranqueTest extends PruebaServicio {

    @Test
    public void mPrimerArranqueRegistraRespaldaYMuestra() throws Exception {
        // Server ids taken before starting prove the user id given at start is new.
        Set<Integer> lstIdsAntes = new HashSet<>();
        for (JsonElement e : mEstado().getAsJsonArray("usuarios"))
            lstIdsAntes.add(e.getAsJsonObject().get("iId").getAsInt());
        Main main = mAbrirMain();
        ObjSesion oSesion = ObjSesion.getInstance();

        // El id que dio el servidor a este dispositivo es el del usuario de la aplicación.
        int iId = oSesion.getoUsuario().getiId();
        assertTrue(iId > 0 && !lstIdsAntes.contains(iId));
        JsonObject oUsuario = mBuscar("usuarios", "iId", iId);
        // The server row is tied to this device by the key from mGenerarClave.
        assertEquals(oSesion.getModelo().mGenerarClave(), oUsuario.get("sDispositivo").getAsString());
        // El respaldo del perfil ya le llevó el tamaño de letra local (el usuario nuevo trae 0).
        assertEquals(oSesion.getoUsuario().getiLetra(), oUsuario.get("iLetra").getAsInt());
        String sHoy = oSesion.getoConfiguracion().mFecha();
        // Both dates set to today show that the backup and the daily update both ran.
        assertEquals(sHoy, oSesion.getoConfiguracion().getsFechaRespaldo());
        assertEquals(sHoy, oSesion.getoConfiguracion().getsFechaActualizado());

        // La barra de progreso se cierra y las pestañas muestran lo sincronizado.
        assertEquals(View.GONE, main.findViewById(R.id.pbProgreso).getVisibility());
        assertEquals(oUsuario.get("iMonedas").getAsInt() + " " + oSesion.getoLenguaje().getsMonedas(),
                ((TextView) main.findViewById(R.id.lblPiePagina)).getText().toString());
        int iNovedades = 0;
        for (JsonElement e : mEstado().getAsJsonArray("novedades"))
            iNovedades += e.getAsJsonObject().get("iActivo").getAsInt();
        assertEquals(iNovedades, mPestana(main, FLNovedad.class).getAdapter().getItemCount());
    }

    @Test
    public void mRespaldoUnaVezAlDiaDeLoHechoSinRed() throws Exception {
        mAbrirMain();
        ObjSesion oSesion = ObjSesion.getInstance();
        int iId = oSesion.getoUsuario().getiId();
        // Sin red: una compra, un logro, una lista propia y monedas nuevas quedan solo en el teléfono.
        mRed(false);
        ModTienda.getInstance().mGuardarUsuarioTienda(5);
        ModLogro.getInstance().mGuardarUsuarioLogro(3);
        ObjLista oLista = new ObjLista(0, "Sin red " + iId, "Propia", ETipoObjeto.NORMAL);
        oLista.setsContenido("101,104");
        oLista.setiIdPro(1);
        oLista.setiIdUsu(iId);
        ModLista.getInstance().mGuardarLista(oLista);
        oSesion.getoUsuario().setiMonedas(4321);
        mRed(true);

        // Otro arranque el mismo día no respalda.
        mAbrirMain();
        // Still the server's starting balance, because a second start on the same day does not
        // back up.
        assertEquals(100, mBuscar("usuarios", "iId", iId).get("iMonedas").getAsInt());
        assertNull(mBuscar("usuarioTienda", "iIdUsu", iId));

        // Al día siguiente, con red, el respaldo lleva todo al servidor.
        oSesion.getoConfiguracion().setsFechaRespaldo("2000-01-01");
        mAbrirMain();
        assertEquals(4321, mBuscar("usuarios", "iId", iId).get("iMonedas").getAsInt());
        assertEquals(5, mBuscar("usuarioTienda", "iIdUsu", iId).get("iIdTie").getAsInt());
        // El tercer arranque también dio el logro de sesiones (5): se busca el 3 entre los suyos.
        assertTrue(mEstado().getAsJsonArray("usuarioLogro").contains(
                JsonParser.parseString("{\"iIdUsu\": " + iId + ", \"iIdLog\": 3}")));
        assertEquals("101,104", mBuscar("listas", "sNombre", "Sin red " + iId).get("sContenido").getAsString());
        assertEquals(oSesion.getoConfiguracion().mFecha(), oSesion.getoConfiguracion().getsFechaRespaldo());
    }

    @Test
    public void mSinRedArrancaConLaBaseDeDatos() throws Exception {
        // Starting offline leaves the user id at 0, puts no user on the server, shows no toast and
        // still hides the progress bar.
        mRed(false);
        Main main = mAbrirMain();
        ObjSesion oSesion = ObjSesion.getInstance();
        assertEquals(0, oSesion.getoUsuario().getiId());
        assertNull(mBuscar("usuarios", "sDispositivo", oSesion.getModelo().mGenerarClave()));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.pbProgreso).getVisibility());
        // Las pestañas muestran lo que trae la base de datos.
        assertEquals(2, mPestana(main, FLNovedad.class).getAdapter().getItemCount());
        // The content tab shows one more row than the session's content list.
        assertEquals(oSesion.getLstContenidos().size() + 1,
                mPestana(main, FLContenido.class).getAdapter().getItemCount());
        assertTrue(oSesion.getLstContenidos().size() >= 6);

        // Con red otra vez, el siguiente arranque registra al usuario.
        mRed(true);
        mAbrirMain();
        assertEquals(oSesion.getoUsuario().getiId(),
                mBuscar("usuarios", "sDispositivo", oSesion.getModelo().mGenerarClave()).get("iId").getAsInt());
    }

    @Test
    public void mNovedadesYAplicacionesSincronizadasYDescargar() throws Exception {
        Main main = mAbrirMain();
        ObjSesion oSesion = ObjSesion.getInstance();
        // Sin las filas locales, lo que muestran las pestañas viene de la sincronización del día.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                main.getDatabasePath(ObjLenguaje.NOMBRE_BD).getPath(), null, 0);
        db.execSQL("DELETE FROM Novedad");
        db.execSQL("DELETE FROM Aplicacion");
        db.close();
        // An earlier update date forces the daily sync on the next start.
        oSesion.getoConfiguracion().setsFechaActualizado("2000-01-01");
        main = mAbrirMain();

        RecyclerView rvNovedades = mPestana(main, FLNovedad.class);
        assertEquals(2, rvNovedades.getAdapter().getItemCount());
        // getChildAt works here only because mPestana has already laid out the list.
        assertEquals("Tienda", ((TextView) rvNovedades.getChildAt(0).findViewById(R.id.lblNombre)).getText().toString());

        RecyclerView rvJuegos = mPestana(main, FLAppJuegos.class);
        assertEquals(1, rvJuegos.getAdapter().getItemCount());
        View vFila = rvJuegos.getChildAt(0);
        assertEquals("Sopa de Letras", ((TextView) vFila.findViewById(R.id.lblNombre)).getText().toString());
        FirebaseAnalytics oAnalitica = FirebaseAnalytics.getInstance(main);
        // The analytics count is read before the click, so exactly one new event, carrying the
        // package name, must follow it.
        int iEventos = oAnalitica.getLstEventos().size();
        vFila.findViewById(R.id.lblDescargar).performClick();
        Intent oIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, oIntent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ejemplo.sopa", oIntent.getDataString());
        assertEquals(iEventos + 1, oAnalitica.getLstEventos().size());
        assertEquals("com.ejemplo.sopa",
                oAnalitica.getLstParametros().get(iEventos).getString(FirebaseAnalytics.Param.CONTENT_TYPE));
    }
}
