#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the main (target/aar) or test (target/test-aar) class path, and makes R for the app and
# for every library package with Debian's aapt, plus target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/target"
unpack() { # unpack DIR CLASSES: each AAR's classes.jar and libs/*.jar into CLASSES
    for aar in "$1"/*.aar; do
        local dir="${aar%.aar}"
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
mkdir -p classes test-classes generated-sources/r
unpack aar classes
unpack test-aar test-classes
res=(-S ../src/main/res)
packages=()
for dir in aar/*/; do
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
