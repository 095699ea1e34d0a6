package top.selvizo.misnotas;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Socket;

import top.selvizo.misnotas.activity.Main;
import top.selvizo.misnotas.activity.fragmento.dialogo.FDRecompensa;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base de las pruebas: arranca el servidor de stubs/ en el puerto que nombra R.string.url_servidor,
 * borra los singletons de la prueba anterior (Robolectric conserva los campos estáticos) y hace que
 * las tareas AsyncTask corran en el hilo de la prueba.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {
    /**
     * Must be the port in R.string.url_servidor, or the app calls a port where no stub server is
     * listening.
     */
    public static final int PUERTO = 8765;
    private static Process servidor;

    private static final String[] SINGLETONS = {
            "objeto.ObjSesion", "objeto.ObjConfiguracion", "objeto.ObjContador", "objeto.ObjLimitador",
            "objeto.ObjLenguaje", "libreria.log.ObjConfiguracion",
            "modelo.ModAplicacion", "modelo.ModCategoria", "modelo.ModContenido", "modelo.ModLista",
            "modelo.ModLogro", "modelo.ModNovedad", "modelo.ModOpinion", "modelo.ModPerfil",
            "modelo.ModPostal", "modelo.ModTienda", "modelo.ModUsuario"};

    @BeforeClass
    public static void mIniciarServidor() throws Exception {
        // Starts at most once per JVM. If something already listens on the port, it is used as is
        // and is not stopped at exit.
        if (servidor != null || mPuertoAbierto()) return;
        servidor = new ProcessBuilder("python3", "stubs/servidor/servidor.py", "--puerto", "" + PUERTO)
                .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
        // No @AfterClass stops the server, so every test class shares it until the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> servidor.destroy()));
        // Waits up to 100 x 50 ms = 5 s. If the port never opens it carries on, and the tests then
        // fail when they connect.
        for (int i = 0; i < 100 && !mPuertoAbierto(); i++) Thread.sleep(50);
    }

    private static boolean mPuertoAbierto() {
        // Any failure to connect counts as the port being closed.
        try (Socket s = new Socket("127.0.0.1", PUERTO)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Before
    public void mReiniciar() throws Exception {
        mReiniciarSesion();
        // onPostExecute is still posted to the main looper, which is why tests call mEsperar after
        // a task.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Borra los singletons de la sesión, como al cerrar la aplicación; la base de datos y las
     * preferencias de la prueba quedan. Luego mAbrirMain() la vuelve a abrir.
     */
    protected static void mReiniciarSesion() throws Exception {
        for (String sClase : SINGLETONS) {
            // Class.forName also initializes the class. A renamed class throws here and fails
            // every test.
            Class<?> c = Class.forName("top.selvizo.misnotas." + sClase);
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only static, non-final object fields are cleared. Primitive and String statics
                // keep their values from the previous test.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                        && f.getType() != String.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Ejecuta lo pendiente en el hilo principal (onPostExecute, mensajes, transacciones). */
    protected static void mEsperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** El texto del TextView iId dentro de la vista v. */
    protected static String mTexto(View v, int iId) {
        return ((TextView) v.findViewById(iId)).getText().toString();
    }

    /** El fragmento de la clase dada entre los que muestra la activity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T mFragmento(AppCompatActivity activity, Class<T> clase) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (clase.isInstance(f)) return (T) f;
        // Null when none is shown, which mRecompensa relies on.
        return null;
    }

    /** El título del diálogo de recompensa que muestra la activity, o null si no muestra ninguno. */
    protected static String mRecompensa(AppCompatActivity activity) {
        FDRecompensa d = mFragmento(activity, FDRecompensa.class);
        return d == null ? null : mTexto(d.getDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle);
    }

    /** Abre la pantalla principal como el lanzador, con su sincronización de arranque hecha. */
    protected static Main mAbrirMain() {
        // setup() takes Main through create, start and resume. mEsperar then runs the startup work
        // queued on the main looper.
        ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
        mEsperar();
        return c.get();
    }
}
