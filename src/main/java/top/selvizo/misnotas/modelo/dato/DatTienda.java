package top.selvizo.misnotas.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.misnotas.objeto.ObjProducto;
import top.selvizo.misnotas.objeto.ObjRespuestaWS;
import top.selvizo.misnotas.objeto.ObjTienda;

public class DatTienda extends Datos{
    private static final String TAG = "DatTienda";
    /**
     * Sincronizar un listado de tiendas en bloques de 250 por transacción
     * @param lstTiendas listado de tiendas
     * @return resultado de la transacción
     */
    public long mSincronizarTienda(ArrayList<ObjTienda> lstTiendas){
        long resultado = 0;
        // Pages of 250 rows, with one more added by the +1: 600 rows give 3 pages (0-249, 250-499,
        // 500-599). 500 rows also give 3, the last one empty. An empty list gives a single empty
        // page and returns 1.
        int paginas = lstTiendas.size() / 250 + 1;
        for(int i = 0; i < paginas ; i++){
            try {
                sqlLite.beginTransaction();
                for (int j = i * 250; j < lstTiendas.size() && j < (i + 1) * 250; j++) {
                    // A failed row does not stop the page. mGuardarRegistro catches its own
                    // errors, so the other rows of the page are still committed.
                    if (mGuardarTienda(lstTiendas.get(j)) < 0) resultado = -1;
                }
                sqlLite.setTransactionSuccessful();
                // Once any row or page has set -1, it stays -1. The result is 1 only if every page
                // and row succeeded.
                if (resultado >= 0) resultado = 1;
            } catch (Exception e){
                resultado = -1;
                oSesion.getLibLog().mLog(TAG, "mSicronizarTienda: "+e.getMessage());
            } finally {
                // In finally so every beginTransaction is paired with endTransaction, even when a
                // page throws.
                sqlLite.endTransaction();
            }
        }
        return resultado;
    }
    /**
     * Guardar los datos de una tienda en la base de datos local
     * @param tienda para guardar
     * @return resultado de la operación
     */
    public long mGuardarTienda(ObjTienda tienda){
        ContentValues values = new ContentValues();
        values.put("Id_TTP", tienda.getiIdTTP());
        values.put("Tie_Producto", tienda.getiProducto());
        values.put("Tie_Costo", tienda.getiCosto());
        values.put("Tie_Descuento", tienda.getiDescuento());
        values.put("Tie_AppVersion", tienda.getiAppVersion());
        values.put("Tie_Activo", tienda.getiActivo());
        values.put("Tie_Actualizado", tienda.getsActualizado());
        // Update by Id_Tie first, insert with that id if no row matched. toString() is used only
        // as log text.
        return  mGuardarRegistro("Tienda", "Id_Tie", tienda.toString(), tienda.getiId(), values);
    }
    /**
     * Consultar tienda para saber cuales productos no han sido comprados
     * @return ArrayList<Tienda> con los productos disponibles para comprar
     */
    public ArrayList<ObjTienda> mConsultarTienda(){
        // Column order must match the cursor indexes 0-10 read in mLlenarTienda. Nombre prefers
        // Categoria, then Lista, then Aplicacion. Descripcion comes only from Lista or Aplicacion.
        String campos = "t.Id_Tie, t.Id_TTP, t.Tie_Producto, t.Tie_Costo, t.Tie_Descuento, t.Tie_AppVersion, t.Tie_Activo, t.Tie_Actualizado, " +
                "IFNULL(c.Cat_Nombre, IFNULL(l.Lis_Nombre, a.Apl_Nombre)) Nombre, " +
                "IFNULL(l.Lis_Descripcion, a.Apl_Descripcion) Descripcion, a.Apl_Link";
        // Id_TTP chooses the joined table: below 3 Categoria, 3 Lista, 5 Aplicacion. Any other
        // type matches none, so Nombre, Descripcion and Apl_Link come back null.
        String from = "Tienda t LEFT JOIN Categoria c ON t.Tie_Producto = c.Id_Cat AND t.Id_TTP < 3 " +
                      "LEFT JOIN Lista l ON t.Tie_Producto = l.Id_Lis AND t.Id_TTP = 3 " +
                      "LEFT JOIN Aplicacion a ON t.Tie_Producto = a.Id_Apl AND t.Id_TTP = 5 ";
        // Only active entries whose Id_Tie has no row in Usuario_Tienda.
        String where = "t.Tie_Activo = 1 AND t.Id_Tie NOT IN (SELECT Id_Tie FROM Usuario_Tienda)";
        String sOrden = "t.Id_Tie";
        this.sqlLite.setCursor(campos, from, where, sOrden);
        return mLlenarTienda();
    }
    /**
     * Contar los productos de la tienda guardados para el usuario
     * @return número de registros encontrados
     */
    public int mContarUsuarioTienda(){
        // Counts every Usuario_Tienda row with Id_Usu >= 0, not only those of the session user.
        this.sqlLite.setCursor("Id_Tie", "Usuario_Tienda", "Id_Usu >= 0 ","Id_Tie");
        return this.sqlLite.getCursor().getCount();
    }
    /**
     * Guardar la compra de un producto en la tienda
     * @param idTienda id de la tienda comprada
     * @return resultado de la operación
     */
    public long mGuardarUsuarioTienda(int idTienda){
        ContentValues values = new ContentValues();
        values.put("Id_Usu", this.oSesion.getoUsuario().getiId());
        values.put("Id_Tie", idTienda);
        values.put("UTi_Actualizado", this.oConfiguracion.mFecha());
        long resultado;
        try {
            String mensaje = "ObjUsuarioTienda: { IdUsu: "+this.oSesion.getoUsuario().getiId()+", IdTie: "+idTienda+", Actualizado: "+this.oConfiguracion.mFecha();
            this.oSesion.getLibLog().mLog(TAG, mensaje);
            // Plain insert, no update. The result is the new row id or -1.
            resultado = this.sqlLite.insert("Usuario_Tienda", null, values);
            mMensajeLog(resultado);
        } catch (Exception e){
            resultado = -1;
            this.oSesion.getLibLog().mLog(TAG, e.getMessage());
        }
        return resultado;
    }
    /**
     * Consulta los productos comprados en la tienda por el usuario
     * @return ArrayList<Integer> de los id_Tie de las tiendas compradas
     */
    public ArrayList<Integer> mConsultarUsuarioTienda(){
        this.sqlLite.setCursor("Id_Tie", "Usuario_Tienda", "Id_Usu >= 0 ", "Id_Tie");
        return mLlenarId();
    }
    /**
     * Recibe del Web Services un listado de productos que se pueden vender en Tienda
     * @return Objeto de respuesta del Web Services
     */
    public ObjRespuestaWS mTienda(){
        // Returns null when offline and an empty ObjRespuestaWS when reading or parsing fails.
        // Callers can tell no connection from an error.
        ObjRespuestaWS respuesta;
        String contenido = "";
        if(isInternet()) {
            try {
                contenido = getContenidoHTML(URL_TIENDA);
                // An empty body from getContenidoHTML makes Gson return null. The size call then
                // throws and the catch builds an empty response.
                respuesta = new Gson().fromJson(contenido, ObjRespuestaWS.class);
                this.oSesion.getLibLog().mLog(TAG, "Tienda: "+respuesta.getLstTiendas().size(), contenido);
            } catch (Exception e) {
                respuesta = new ObjRespuestaWS();
                this.oSesion.getLibLog().mLog(TAG, "mTienda: "+e.getMessage(), contenido);
            }
        } else {
            respuesta = null;
            this.oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
        return respuesta;
    }
    /**
     * Enviar al Web services la compra de un producto en la tienda
     * @param idTienda a enviar para guardar
     */
    public void mUsuarioTiendaGuardar(int idTienda){
        // Starts with "&" because URL_TIENDA_GUARDAR already ends in "?". Both values are ints, so
        // they are not encoded.
        String parametros = "&IdUsu="+this.oSesion.getoUsuario().getiId()+"&IdTie="+idTienda;
        String enlace = URL_TIENDA_GUARDAR +parametros;

        if(isInternet()) {
            String contenido = "";
            try {
                contenido = getContenidoHTML(enlace);
                ObjRespuestaWS respuesta = new Gson().fromJson(contenido, ObjRespuestaWS.class);
                this.oSesion.getLibLog().mLog(TAG, "Mensaje: "+respuesta.getsMensaje(), contenido);
            } catch (Exception e) {
                this.oSesion.getLibLog().mLog(TAG, enlace+"\nmWSContenidoGuardar: "+e.getMessage(), contenido);
            }
        } else {
            oSesion.getLibLog().mLog(TAG, oLenguaje.getsSinInternet());
        }
    }
    /**
     * Carga los datos del cursor en el ArrayList
     */
    private ArrayList<ObjTienda> mLlenarTienda() {
        ArrayList<ObjTienda> itemList = new ArrayList<>();
        Cursor cursor = this.sqlLite.getCursor();
        while (cursor.moveToNext()) {
            ObjTienda tienda = new ObjTienda();
            tienda.setiId(cursor.getInt(0));//Id_Tie
            tienda.setiIdTTP(cursor.getInt(1));//Id_TTP
            tienda.setiProducto(cursor.getInt(2));//Tie_Producto
            tienda.setiCosto(cursor.getInt(3));//Tie_Costo
            tienda.setiDescuento(cursor.getInt(4));//Tie_Descuento
            tienda.setiAppVersion(cursor.getInt(5));//Tie_AppVersion
            tienda.setiActivo(cursor.getInt(6));//Tie_Activo
            tienda.setsActualizado(cursor.getString(7));//Tie_Actualizado
            // ObjProducto takes the store type id. Its own id is the same Tie_Producto value read
            // at index 2.
            tienda.setoProducto(new ObjProducto(tienda.getiIdTTP()));
            tienda.getoProducto().setiId(cursor.getInt(2));//Tie_Producto
            tienda.getoProducto().setsNombre(cursor.getString(8));//Nombre
            tienda.getoProducto().setsDescripcion(cursor.getString(9));//Descripcion
            tienda.getoProducto().setsLink(cursor.getString(10));//Apl_Link

            itemList.add(tienda);
        }
        return itemList;
    }
}
