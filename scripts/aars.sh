#!/usr/bin/env bash
# Called by the build (pom.xml) from target/ with the AARs that maven-dependency-plugin copied.
#   main: unpacks each AAR of the app into a folder of its own, puts its classes into classes/,
#         and has Debian's aapt make R and the resource package for the app and every library
#         that has resources; Robolectric finds that package through test_config.properties.
#   test: puts the classes of the AARs that only the tests use into test-classes/.
set -eu
base=$1 phase=$2
if [ "$phase" = test ]; then
    mkdir -p aar/test-x test-classes
    for f in aar/test/*.aar; do
        [ -f "aar/main/$(basename "$f")" ] && continue
        (cd aar/test-x && jar xf "../../$f" classes.jar) && (cd test-classes && jar xf ../aar/test-x/classes.jar)
    done
    rm -rf test-classes/META-INF
    exit 0
fi
rm -rf aar/main-x generated-sources/r
mkdir -p aar/main-x classes generated-sources/r test-classes/com/android/tools
res=() pkgs=""
for f in aar/main/*.aar; do
    d=aar/main-x/$(basename "$f" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "../../../$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd classes && jar xf "../$j"); fi
    done
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
rm -rf classes/META-INF
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=zip.unzip.file.reader\n' \
    "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
