-- Base de datos que la app copia desde assets/basedatos.db (ConeccionSQLite.mAbrir).
-- Esquema sacado de lo que leen y escriben modelo/dato/Dat*.java, más unos datos iniciales.
-- El build hace: sqlite3 target/assets/basedatos.db < src/main/sql/basedatos.sql
-- Contenido.Con_Contenido se guarda cifrado con Modelo.mEncriptar (se muestra con mDesencriptar).
-- Ids del servidor: notas y listas desde 101; las del usuario siguen su secuencia (ObjConfiguracion).

-- Se puede correr otra vez sobre el mismo archivo
DROP TABLE IF EXISTS Categoria;      DROP TABLE IF EXISTS Contenido;      DROP TABLE IF EXISTS Opinion;
DROP TABLE IF EXISTS Lista;          DROP TABLE IF EXISTS Aplicacion;     DROP TABLE IF EXISTS Novedad;
DROP TABLE IF EXISTS Postal;         DROP TABLE IF EXISTS Tienda;         DROP TABLE IF EXISTS Usuario_Tienda;
DROP TABLE IF EXISTS Logro;          DROP TABLE IF EXISTS Usuario_Logro;

CREATE TABLE Categoria (
    Id_Cat          INTEGER PRIMARY KEY,
    Id_Idi          TEXT,
    Cat_Nombre      TEXT,
    Cat_Imagen      TEXT,
    Cat_Actualizado TEXT
);

-- Id_Pro: propietario (0 servidor, 1 usuario, 2 grupo); Con_Modificado: 1 nuevo, 2 modificado
CREATE TABLE Contenido (
    Id_Con          INTEGER PRIMARY KEY,
    Id_Usu          INTEGER,
    Id_Cat          INTEGER,
    Con_Nombre      TEXT,
    Con_Contenido   TEXT,
    Id_Pro          INTEGER,
    Con_Modificado  INTEGER DEFAULT 0,
    Con_Actualizado TEXT
);

-- Id_Opi: id del objeto opinado (Contenido.Id_Con o Lista.Id_Lis); Id_OTi: 1 contenido, 2 lista
CREATE TABLE Opinion (
    Id_Opi          INTEGER,
    Id_Usu          INTEGER,
    Id_OTi          INTEGER,
    Opi_MeGusta     INTEGER DEFAULT 0,
    Opi_Estrellas   INTEGER DEFAULT 0,
    Opi_Corregir    INTEGER DEFAULT 0,
    Opi_Visto       INTEGER DEFAULT 0,
    Opi_Descargado  INTEGER DEFAULT 0,
    Opi_Favorito    INTEGER DEFAULT 0,
    Opi_Comentarios TEXT,
    Opi_Excluido    INTEGER DEFAULT 0,
    PRIMARY KEY (Id_Opi, Id_Usu, Id_OTi)
);

-- Lis_Contenido: ids de Contenido separados por coma
CREATE TABLE Lista (
    Id_Lis          INTEGER PRIMARY KEY,
    Id_Usu          INTEGER,
    Lis_Nombre      TEXT,
    Lis_Descripcion TEXT,
    Lis_Contenido   TEXT,
    Id_Pro          INTEGER,
    Lis_Modificado  INTEGER DEFAULT 0,
    Lis_Actualizado TEXT
);

-- Id_Cat: 60 aplicaciones, 61 juegos, 62 libros; Apl_Imagen: PNG en Base64; Apl_Link: paquete
-- Apl_Activo vale 1 por omisión porque la sincronización (mGuardarAplicacion) no lo escribe
CREATE TABLE Aplicacion (
    Id_Apl          INTEGER PRIMARY KEY,
    Apl_Nombre      TEXT,
    Apl_Descripcion TEXT,
    Apl_Imagen      TEXT,
    Apl_Link        TEXT,
    Apl_Activo      INTEGER DEFAULT 1,
    Id_Idi          TEXT,
    Id_Cat          INTEGER,
    Apl_Actualizado TEXT
);

CREATE TABLE Novedad (
    Id_Nov          INTEGER PRIMARY KEY,
    Nov_Nombre      TEXT,
    Nov_Descripcion TEXT,
    Nov_Imagen      TEXT,
    Nov_Link        TEXT,
    Nov_Activo      INTEGER DEFAULT 1
);

-- Id_Ora: Contenido.Id_Con de la nota de la postal; Pos_Imagen: id del drawable como texto
CREATE TABLE Postal (
    Id_Pos           INTEGER PRIMARY KEY,
    Pos_Letra        INTEGER,
    Pos_ColorLetra   TEXT,
    Pos_FondoExterno TEXT,
    Pos_FondoCentro  TEXT,
    Pos_Imagen       TEXT,
    Id_Ora           INTEGER
);

-- Id_TTP: 1 fondo, 2 imagen, 3 lista, 4 postal, 5 moneda, 6 espacio
-- Tie_Producto: Categoria.Id_Cat (1, 2), Lista.Id_Lis (3) o Aplicacion.Id_Apl (5)
CREATE TABLE Tienda (
    Id_Tie          INTEGER PRIMARY KEY,
    Id_TTP          INTEGER,
    Tie_Producto    INTEGER,
    Tie_Costo       INTEGER,
    Tie_Descuento   INTEGER DEFAULT 0,
    Tie_AppVersion  INTEGER,
    Tie_Activo      INTEGER DEFAULT 1,
    Tie_Actualizado TEXT
);

CREATE TABLE Usuario_Tienda (
    Id_Usu          INTEGER,
    Id_Tie          INTEGER,
    UTi_Actualizado TEXT,
    PRIMARY KEY (Id_Usu, Id_Tie)
);

-- Id_LTi: tipo de logro (App.mValidarLogro): 1 sesiones, 2 vistos, 3 buscados, 4 compras,
-- 5 opiniones, 6 compartidos, 7 creaciones; Log_Objetivo: valor del contador que lo alcanza
CREATE TABLE Logro (
    Id_Log          INTEGER PRIMARY KEY,
    Id_LTi          INTEGER,
    Log_Nombre      TEXT,
    Log_Descripcion TEXT,
    Log_Imagen      TEXT,
    Log_Nivel       INTEGER,
    Log_Puntos      INTEGER,
    Log_Objetivo    INTEGER,
    Log_Activo      INTEGER DEFAULT 1,
    Log_Actualizado TEXT
);

CREATE TABLE Usuario_Logro (
    Id_Usu          INTEGER,
    Id_Log          INTEGER,
    ULo_Actualizado TEXT,
    PRIMARY KEY (Id_Usu, Id_Log)
);

-- Datos iniciales ------------------------------------------------------------------------------

INSERT INTO Categoria (Id_Cat, Id_Idi, Cat_Nombre, Cat_Imagen, Cat_Actualizado) VALUES
    (1,  'es', 'Personal',     'personal',     '2024-01-15'),
    (2,  'es', 'Trabajo',      'trabajo',      '2024-01-15'),
    (3,  'es', 'Estudio',      'estudio',      '2024-01-15'),
    (4,  'es', 'Recetas',      'recetas',      '2024-01-15'),
    (5,  'es', 'Viajes',       'viajes',       '2024-01-15'),
    (6,  'es', 'Ideas',        'ideas',        '2024-01-15'),
    (60, 'es', 'Aplicaciones', 'aplicaciones', '2024-01-15'),
    (61, 'es', 'Juegos',       'juegos',       '2024-01-15'),
    (62, 'es', 'Libros',       'libros',       '2024-01-15');

-- Textos en claro, en el orden de las filas:
-- 101 "Leche, pan, huevos y fruta para toda la semana."
-- 102 "Revisar el presupuesto con el equipo a las nueve."
-- 103 "Leer el tema cuatro y hacer un resumen corto."
-- 104 "Pelar las patatas, freírlas despacio y cuajar con cinco huevos."
-- 105 "Bañador, toalla, crema solar y un buen libro."
-- 106 "Plantar tomates y albahaca junto a la ventana."
INSERT INTO Contenido (Id_Con, Id_Usu, Id_Cat, Con_Nombre, Con_Contenido, Id_Pro, Con_Modificado, Con_Actualizado) VALUES
    (101, 0, 1, 'Lista de la compra',   '┘SchS, pR▄, hLSvN╦ y f┌LtR pR┌R tN╚R ╠R ╦SmR▄R.', 0, 0, '2024-01-15'),
    (102, 0, 2, 'Reunión del lunes',    '¬SvD╦R┌ S╠ p┌S╦LpLS╦tN cN▄ S╠ SqLDpN R ╠R╦ ▄LSvS.', 0, 0, '2024-01-15'),
    (103, 0, 3, 'Repaso de historia',   '┘SS┌ S╠ tSmR cLRt┌N y hRcS┌ L▄ ┌S╦LmS▄ cN┌tN.', 0, 0, '2024-01-15'),
    (104, 0, 4, 'Tortilla de patatas',  'PS╠R┌ ╠R╦ pRtRtR╦, f┌Sd┌╠R╦ ╚S╦pRcDN y cLRjR┌ cN▄ cD▄cN hLSvN╦.', 0, 1, '2024-01-15'),
    (105, 0, 5, 'Maleta para la playa', 'BRñR╚N┌, tNR╠╠R, c┌SmR ╦N╠R┌ y L▄ bLS▄ ╠Db┌N.', 0, 2, '2024-01-15'),
    (106, 0, 6, 'Idea para el jardín',  'P╠R▄tR┌ tNmRtS╦ y R╠bRhRcR jL▄tN R ╠R vS▄tR▄R.', 0, 0, '2024-01-15');

INSERT INTO Lista (Id_Lis, Id_Usu, Lis_Nombre, Lis_Descripcion, Lis_Contenido, Id_Pro, Lis_Modificado, Lis_Actualizado) VALUES
    (101, 0, 'Fin de semana', 'Notas para el sábado y el domingo', '101,104,105', 0, 0, '2024-01-15');

INSERT INTO Aplicacion (Id_Apl, Apl_Nombre, Apl_Descripcion, Apl_Imagen, Apl_Link, Apl_Activo, Id_Idi, Id_Cat, Apl_Actualizado) VALUES
    (1, 'Mis Recetas',    'Recetario sencillo para cada día', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN4VqdEEmIY1TCqYfhqAAAaGoYQKn8vWgAAAABJRU5ErkJggg==', 'com.ejemplo.recetas',  1, 'es', 60, '2024-01-15'),
    (2, 'Sopa de Letras', 'Juego de palabras escondidas',     'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPQO1NIEmIY1TCqYfhqAAC4lWsQZ+JqLgAAAABJRU5ErkJggg==', 'com.ejemplo.sopa',     1, 'es', 61, '2024-01-15'),
    (3, 'Cuentos Cortos', 'Cuentos para leer en un minuto',   'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMwmXGbJMQwqmFUw/DVAAA5+acQywZKnQAAAABJRU5ErkJggg==', 'com.ejemplo.cuentos',  1, 'es', 62, '2024-01-15');

INSERT INTO Novedad (Id_Nov, Nov_Nombre, Nov_Descripcion, Nov_Imagen, Nov_Link, Nov_Activo) VALUES
    (1, 'Nuevas categorías', 'Ordena tus notas en seis categorías', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOYHbmNJMQwqmFUw/DVAABeRKoQsUSilwAAAABJRU5ErkJggg==', 'com.ejemplo.recetas', 1),
    (2, 'Tienda',            'Cambia tus monedas por fondos, imágenes y listas', 'iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP4eISfJMQwqmFUw/DVAAAtq8QQs3hcsgAAAABJRU5ErkJggg==', 'com.ejemplo.sopa', 1),
    (3, 'Versión 1.0.0',     'Primera versión (ya no se muestra)', '', '', 0);

INSERT INTO Tienda (Id_Tie, Id_TTP, Tie_Producto, Tie_Costo, Tie_Descuento, Tie_AppVersion, Tie_Activo, Tie_Actualizado) VALUES
    (1, 1, 2,   50,  0, 1, 1, '2024-01-15'),
    (2, 1, 5,   80,  0, 1, 1, '2024-01-15'),
    (3, 2, 4,   60,  0, 1, 1, '2024-01-15'),
    (4, 2, 6,   60,  0, 1, 1, '2024-01-15'),
    (5, 3, 101, 100, 0, 1, 1, '2024-01-15'),
    (6, 4, 1,   40,  0, 1, 1, '2024-01-15'),
    (7, 5, 1,   150, 0, 1, 1, '2024-01-15');

INSERT INTO Logro (Id_Log, Id_LTi, Log_Nombre, Log_Descripcion, Log_Imagen, Log_Nivel, Log_Puntos, Log_Objetivo, Log_Activo, Log_Actualizado) VALUES
    (1, 4, 'Primera compra', 'Compra un producto en la tienda',  'logro', 1, 100, 1, 1, '2024-01-15'),
    (2, 4, 'Cliente fiel',   'Compra tres productos',            'logro', 2, 250, 3, 1, '2024-01-15'),
    (3, 6, 'Compartir',      'Comparte una nota',                'logro', 1, 50,  1, 1, '2024-01-15'),
    (4, 6, 'Altavoz',        'Comparte cinco notas',             'logro', 2, 150, 5, 1, '2024-01-15'),
    (5, 1, 'Constancia',     'Abre la aplicación tres veces',    'logro', 1, 50,  3, 1, '2024-01-15'),
    (6, 2, 'Lector',         'Lee cinco notas',                  'logro', 1, 50,  5, 1, '2024-01-15'),
    (7, 7, 'Escritor',       'Escribe tu primera nota',          'logro', 1, 100, 1, 1, '2024-01-15');
