package top.selvizo.misnotas.servicio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.UUID;

import top.selvizo.misnotas.PruebaBase;
import top.selvizo.misnotas.R;
import top.selvizo.misnotas.activity.AdaptadorPagina;
import top.selvizo.misnotas.activity.Main;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base de las pruebas del servicio web: cada prueba es un dispositivo nuevo (ANDROID_ID propio), así
 * el servidor compartido le da un usuario nuevo y las comprobaciones miran solo lo de ese usuario.
 */
public abstract class PruebaServicio extends PruebaBase {
    private static NetworkInfo oRed;

    @Before
    public void mDispositivoNuevo() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "prueba-" + UUID.randomUUID());
        // Saved while the network is still on, so mRed(true) can restore this same network after
        // mRed(false) cleared it.
        oRed = mConectividad().getActiveNetworkInfo();
    }

    private static ConnectivityManager mConectividad() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Con o sin red activa (Modelo.isOnline). */
    protected static void mRed(boolean bConectado) {
        shadowOf(mConectividad()).setActiveNetworkInfo(bConectado ? oRed : null);
    }

    /** Todo lo que guarda el servidor (GET /estado). */
    protected static JsonObject mEstado() throws Exception {
        return JsonParser.parseReader(new InputStreamReader(mAbrir("/estado"), "UTF-8")).getAsJsonObject();
    }

    protected static java.io.InputStream mAbrir(String sRuta) throws Exception {
        // sRuta includes any query, already URL-encoded by the caller.
        return new URL("http://127.0.0.1:" + PUERTO + sRuta).openStream();
    }

    /** El primer objeto de la colección del servidor cuyo campo vale sValor, o null. */
    protected static JsonObject mBuscar(String sColeccion, String sCampo, Object sValor) throws Exception {
        for (JsonElement e : mEstado().getAsJsonArray(sColeccion)) {
            JsonObject o = e.getAsJsonObject();
            // Both sides are compared as text, so 101 matches a field stored as 101 or "101".
            if (o.has(sCampo) && o.get(sCampo).getAsString().equals(String.valueOf(sValor))) return o;
        }
        return null;
    }

    /** Elige la pestaña de Main que muestra el fragmento dado y devuelve su lista ya dibujada. */
    protected static RecyclerView mPestana(Main main, Class<? extends Fragment> clase) {
        ViewPager vpPagina = main.findViewById(R.id.vpPagina);
        AdaptadorPagina adapter = (AdaptadorPagina) vpPagina.getAdapter();
        // No break: the last tab holding the class wins; with none, the current tab stays.
        for (int i = 0; i < adapter.getCount(); i++)
            if (clase.isInstance(adapter.getItem(i))) vpPagina.setCurrentItem(i);
        // Lets the pager create the fragment's view before it is read.
        mEsperar();
        // The fragment's root view must itself be the RecyclerView.
        RecyclerView rvLista = (RecyclerView) mFragmento(main, clase).getView();
        // Robolectric never lays views out, so until this the list has no children and
        // getChildAt(0) gives null.
        rvLista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rvLista.layout(0, 0, 1080, 1920);
        return rvLista;
    }
}
