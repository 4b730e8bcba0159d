#!/bin/bash
# Unpacks the AAR dependencies onto the class path and links the resources with aapt into R classes.
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project folder.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
RES_ARGS=()
PKGS=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # unzip answers 11 when a jar has no META-INF to leave out
        [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; }; done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done
# the station database R.raw.coredata is built from its readable SQL text
mkdir -p $T/res-gen/raw
if [ src/main/db/coredata.sql -nt $T/res-gen/raw/coredata ]; then
    rm -f $T/res-gen/raw/coredata
    python3 -c "import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1],encoding='utf-8').read()); c.commit()" \
        src/main/db/coredata.sql $T/res-gen/raw/coredata
fi
[ -f $T/res-gen/raw/coredata ] && RES_ARGS+=(-S $T/res-gen)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}:com.valmeza.pickerview:com.valmeza.wheelview")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --extra-packages "$EXTRA" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ "${ASSETS[@]}"
