#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes go on the class path through
# target/classes), then runs Debian's aapt to make R for the app and for each library with
# resources, and writes the settings Robolectric reads to find the resources.
set -e
T="$PWD/target"
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
RES_ARGS=()
PKGS=()
for aar in "$T"/aar/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; }
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay ${EXTRA:+--extra-packages "$EXTRA"} \
    -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# the app's own com.zalviren.jjr.Manifest is in the sources
rm -f "$T/generated-sources/r/com/zalviren/jjr/Manifest.java"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zalviren.jjr
PROPS
