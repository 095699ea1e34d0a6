# Stand-in for the app's web service (the real one can't be had here): it answers every
# /php/notas/ws_*.php and /php/general/ws_*.php call the Dat* classes make (GET, form-encoded query)
# with the ObjRespuestaWS JSON shape, from an in-memory store seeded from datos.json. What the app
# saves is kept and what it deletes is dropped until the server stops. GET /estado returns the store.
# Start: python3 stubs/servidor/servidor.py [--puerto 8765] [--datos stubs/servidor/datos.json]
import argparse
import base64
import datetime
import json
import os
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

BLOQUEO = threading.Lock()
ALMACEN = {}

# Modelo.mDesencriptar, so that a search also finds words inside the stored (encrypted) text
DESCIFRA = dict(zip("RSDNL¦¬|rsdnl\u2580\u255A\u2591\u2560\u2584\u250C\u2566\u2518\u2569\u2588\u256C\u2554",
                    "aeiouERSáéíóúAdIlnrsLDNOU"))


def descifrar(texto):
    return "".join(DESCIFRA.get(c, c) for c in texto or "")


def hoy():
    return datetime.date.today().isoformat()


def b64(valor):
    """Base64 as Datos.mBase64 sends it (already form-decoded by do_GET)."""
    if valor is None or valor == "null":
        return ""
    datos = base64.b64decode(valor, validate=True)
    try:
        return datos.decode("utf-8")
    except UnicodeDecodeError:
        return datos.decode("latin-1")


def buscar(lista, iId):
    return next((o for o in lista if o.get("iId") == iId), None)


def guardar(lista, objeto):
    """Replaces the element with the same iId, or adds it."""
    viejo = buscar(lista, objeto["iId"])
    if viejo is not None:
        lista[lista.index(viejo)] = objeto
    else:
        lista.append(objeto)


def nuevo_id(lista, id_usuario, secuencia):
    """Id for an object sent with Id <= 0: the user's next sequence value (as Dat* does), else max+1."""
    usuario = buscar(ALMACEN["usuarios"], id_usuario)
    if usuario is not None:
        usuario[secuencia] = usuario.get(secuencia, 0) + 1
        return usuario[secuencia]
    return max([o["iId"] for o in lista] + [0]) + 1


def categoria(iId):
    return buscar(ALMACEN["categorias"], iId) or {"iId": iId}


def contiene(texto, *campos):
    texto = (texto or "").strip().lower()
    return not texto or any(texto in (c or "").lower() for c in campos)


class Manejador(BaseHTTPRequestHandler):
    def do_GET(self):
        ruta, _, consulta = self.path.partition("?")
        self.p = dict(urllib.parse.parse_qsl(consulta, keep_blank_values=True))
        nombre = os.path.basename(ruta)
        if ruta == "/estado":
            nombre = "estado"
        elif not (ruta.startswith("/php/notas/") or ruta.startswith("/php/general/")) or not nombre.endswith(".php"):
            return self.responder(404, {"sMensaje": "No existe: " + ruta})
        metodo = getattr(self, nombre.replace(".php", ""), None)
        if metodo is None:
            return self.responder(404, {"sMensaje": "No existe: " + ruta})
        with BLOQUEO:
            try:
                respuesta = metodo()
            except Exception as ex:
                return self.responder(500, {"sMensaje": "Error: %r" % ex})
        self.responder(200, respuesta)

    def responder(self, codigo, objeto):
        cuerpo = json.dumps(objeto).encode("ascii")
        self.send_response(codigo)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(cuerpo)))
        self.end_headers()
        self.wfile.write(cuerpo)

    def entero(self, clave):
        try:
            return int(self.p.get(clave, "0").strip())
        except ValueError:
            return 0

    # ---- general -------------------------------------------------------------------------------
    def estado(self):
        return ALMACEN

    def ws_usu_nuevo(self):
        clave = self.p.get("id", "")
        usuario = next((u for u in ALMACEN["usuarios"] if u.get("sDispositivo") == clave), None)
        if usuario is None:
            iId = max([u["iId"] for u in ALMACEN["usuarios"]] + [0]) + 1
            usuario = dict(ALMACEN["usuarioNuevo"], iId=iId, sDispositivo=clave, sFecha=hoy(),
                           iSecContenido=iId * 1000, iSecLista=iId * 1000)
            ALMACEN["usuarios"].append(usuario)
        return {"lstUsuarios": [usuario], "sMensaje": "Usuario %d" % usuario["iId"]}

    def ws_login(self):
        usuario = buscar(ALMACEN["usuarios"], self.entero("Id"))
        if usuario is None or usuario.get("sClave", "") != b64(self.p.get("Clave")):
            return {"lstUsuarios": [], "sMensaje": "Usuario o clave incorrectos"}
        return {"lstUsuarios": [usuario], "sMensaje": "Bienvenido"}

    def ws_registro(self):
        usuario = buscar(ALMACEN["usuarios"], self.entero("Id"))
        if usuario is None:
            return {"lstUsuarios": [], "sMensaje": "Usuario no encontrado"}
        for campo, clave in (("sNombre", "Nombre"), ("sClave", "Clave"), ("sCorreo", "Correo"),
                             ("sFecha", "Fecha"), ("sDispositivo", "Dispositivo")):
            usuario[campo] = b64(self.p.get(clave))
        return {"lstUsuarios": [usuario], "sMensaje": "Registrado"}

    def ws_perfil_guardar(self):
        usuario = buscar(ALMACEN["usuarios"], self.entero("IdUsu"))
        if usuario is None:
            return {"sMensaje": "Usuario no encontrado"}
        for campo, clave in (("iLetra", "Letra"), ("iSecContenido", "Sec1"), ("iSecLista", "Sec2"),
                             ("iNivel", "Nivel"), ("iPuntos", "Puntos"), ("iMonedas", "Monedas")):
            usuario[campo] = self.entero(clave)
        usuario["sLogros"] = self.p.get("Logros", "")
        usuario["sTienda"] = self.p.get("Tienda", "")
        return {"sMensaje": "Perfil guardado"}

    def ws_aplicaciones(self):
        return {"lstAplicaciones": ALMACEN["aplicaciones"], "sMensaje": "OK"}

    def ws_novedades(self):
        return {"lstNovedades": ALMACEN["novedades"], "sMensaje": "OK"}

    # ---- notas ---------------------------------------------------------------------------------
    def ws_datos_usuario(self):
        iId = self.entero("id")
        usuario = buscar(ALMACEN["usuarios"], iId)
        return {"lstUsuarios": [usuario] if usuario else [],
                "lstListas": [l for l in ALMACEN["listas"] if l.get("iIdUsu") == iId], "sMensaje": "OK"}

    def ws_categorias(self):
        return {"lstCategorias": ALMACEN["categorias"], "sMensaje": "OK"}

    def ws_tienda(self):
        return {"lstTiendas": ALMACEN["tiendas"], "sMensaje": "OK"}

    def ws_tienda_guardar(self):
        compra = {"iIdUsu": self.entero("IdUsu"), "iIdTie": self.entero("IdTie")}
        if compra not in ALMACEN["usuarioTienda"]:
            ALMACEN["usuarioTienda"].append(compra)
        return {"sMensaje": "Compra guardada"}

    def ws_logros(self):
        return {"lstLogros": ALMACEN["logros"], "sMensaje": "OK"}

    def ws_logro_guardar(self):
        logro = {"iIdUsu": self.entero("IdUsu"), "iIdLog": self.entero("IdLog")}
        if logro not in ALMACEN["usuarioLogro"]:
            ALMACEN["usuarioLogro"].append(logro)
        return {"sMensaje": "Logro guardado"}

    def ws_oraciones(self):
        texto = self.p.get("buscar", "")
        return {"lstOraciones": [o for o in ALMACEN["oraciones"] if contiene(
            texto, o.get("sNombre"), o.get("sContenido"), descifrar(o.get("sContenido")))], "sMensaje": "OK"}

    def ws_oracion(self):
        oracion = buscar(ALMACEN["oraciones"], self.entero("id"))
        return {"lstOraciones": [oracion] if oracion else [], "sMensaje": "OK" if oracion else "No encontrada"}

    def ws_oracion_guardar(self):
        iId, iIdUsu = self.entero("Id"), self.entero("IdUsu")
        nueva = iId <= 0 or buscar(ALMACEN["oraciones"], iId) is None
        if iId <= 0:
            iId = nuevo_id(ALMACEN["oraciones"], iIdUsu, "iSecContenido")
        guardar(ALMACEN["oraciones"], {
            "iId": iId, "iIdUsu": iIdUsu, "iIdPro": self.entero("IdPro"), "iModificado": 1 if nueva else 2,
            "iAudio": 0, "sNombre": b64(self.p.get("Nombre")), "sContenido": b64(self.p.get("Contenido")),
            "sActualizado": hoy(), "oCategoria": categoria(self.entero("IdCat")), "eTipoObjeto": "NORMAL"})
        return {"sMensaje": "Guardada %d" % iId}

    def ws_oracion_eliminar(self):
        return self.eliminar("oraciones")

    def ws_listas(self):
        texto = self.p.get("buscar", "")
        return {"lstListas": [l for l in ALMACEN["listas"] if contiene(
            texto, l.get("sNombre"), l.get("sDescripcion"))], "sMensaje": "OK"}

    def ws_lista(self):
        lista = buscar(ALMACEN["listas"], self.entero("id"))
        return {"lstListas": [lista] if lista else [], "sMensaje": "OK" if lista else "No encontrada"}

    def ws_lista_guardar(self):
        iId, iIdUsu = self.entero("Id"), self.entero("IdUsu")
        nueva = iId <= 0 or buscar(ALMACEN["listas"], iId) is None
        if iId <= 0:
            iId = nuevo_id(ALMACEN["listas"], iIdUsu, "iSecLista")
        guardar(ALMACEN["listas"], {
            "iId": iId, "iIdUsu": iIdUsu, "iIdPro": self.entero("IdPro"), "iModificado": 1 if nueva else 2,
            "sNombre": b64(self.p.get("Nombre")), "sDescripcion": b64(self.p.get("Descripcion")),
            "sContenido": b64(self.p.get("Contenido")), "sActualizado": hoy(), "eTipoObjeto": "NORMAL"})
        return {"sMensaje": "Guardada %d" % iId}

    def ws_lista_eliminar(self):
        return self.eliminar("listas")

    def ws_opinion_guardar(self):
        opinion = {"iId": self.entero("Id"), "iIdUsu": self.entero("IdUsu"), "iIdOTi": self.entero("IdOTi")}
        for campo in ("MeGusta", "Estrellas", "Corregir", "Visto", "Descargado", "Favorito", "Excluido"):
            opinion["i" + campo] = self.entero(campo)
        opinion["sComentarios"] = b64(self.p.get("Comentarios"))
        llave = lambda o: (o["iId"], o["iIdUsu"], o["iIdOTi"])
        ALMACEN["opiniones"] = [o for o in ALMACEN["opiniones"] if llave(o) != llave(opinion)] + [opinion]
        return {"sMensaje": "Opinión guardada"}

    def ws_postal_guardar(self):
        iId = self.entero("Id")
        if iId <= 0:
            iId = max([o["iId"] for o in ALMACEN["postales"]] + [0]) + 1
        guardar(ALMACEN["postales"], {
            "iId": iId, "iIdUsu": self.entero("IdUsu"), "iIdOra": self.entero("IdOra"),
            "iLetra": self.entero("Letra"),
            "sColor": b64(self.p.get("ColorLetra")), "sColorExterno": b64(self.p.get("FondoExterno")),
            "sColorCentro": b64(self.p.get("FondoInterno")), "iImagen": self.entero("Imagen")})
        return {"sMensaje": "Guardada %d" % iId}

    def ws_postal_eliminar(self):
        return self.eliminar("postales")

    def eliminar(self, coleccion):
        # Only Id counts: note and list deletes send the owner type (Id_Pro) as IdUsu
        iId = self.entero("Id")
        antes = len(ALMACEN[coleccion])
        ALMACEN[coleccion] = [o for o in ALMACEN[coleccion] if o["iId"] != iId]
        return {"sMensaje": "Eliminada %d" % iId if len(ALMACEN[coleccion]) < antes else "No encontrada"}


def main():
    carpeta = os.path.dirname(os.path.abspath(__file__))
    argumentos = argparse.ArgumentParser(description="Stand-in web service for Mis Notas")
    argumentos.add_argument("--puerto", type=int, default=8765)
    argumentos.add_argument("--datos", default=os.path.join(carpeta, "datos.json"))
    opciones = argumentos.parse_args()
    with open(opciones.datos, encoding="utf-8") as archivo:
        ALMACEN.update(json.load(archivo))
    servidor = ThreadingHTTPServer(("127.0.0.1", opciones.puerto), Manejador)
    print("Servidor en http://127.0.0.1:%d/" % opciones.puerto, flush=True)
    try:
        servidor.serve_forever()
    except KeyboardInterrupt:
        pass
    servidor.server_close()


if __name__ == "__main__":
    main()
