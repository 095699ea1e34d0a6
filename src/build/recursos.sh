#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/Material AARs, makes the
# database asset from src/main/sql, and has Debian's aapt compile the resources into the R
# classes and target/app.ap_ (read by Robolectric).
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
target=${1:-$base/target}
mkdir -p "$target/classes" "$target/monitor-classes" "$target/assets" "$target/r-tmp" "$target/generated-sources/r"

paquetes=()
recursos=()
for aar in "$target"/aar/*.aar; do
    nombre=$(basename "$aar" .aar)
    dir="$target/aar/$nombre"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # The monitor AAR is Robolectric's (tests only); every other library goes with the app.
        destino="$target/classes"; [ "$nombre" = monitor ] && destino="$target/monitor-classes"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$destino" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        recursos+=(-S "$dir/res")
        paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# The bundled database: readable SQL in the repo, made into the asset basedatos.db.
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
rm -f "$target/assets/basedatos.db"
sqlite3 "$target/assets/basedatos.db" < "$base/src/main/sql/basedatos.sql"

extra=$(IFS=:; echo "${paquetes[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${recursos[@]}" \
    -A "$target/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$target/r-tmp" -F "$target/app.ap_"

# Copy an R.java only when it changed, so an unchanged build does not recompile everything.
(cd "$target/r-tmp" && find . -name R.java) | while read -r r; do
    mkdir -p "$target/generated-sources/r/$(dirname "$r")"
    cmp -s "$target/r-tmp/$r" "$target/generated-sources/r/$r" || cp "$target/r-tmp/$r" "$target/generated-sources/r/$r"
done
