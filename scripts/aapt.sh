#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, and runs Debian's aapt to write R.java for the app
# and every library package, and the resource APK (target/kiddingapp.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=$top/target
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/r"
res=()
pkgs=()
for aar in "$out"/aars/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out/classes" && jar xf "$jar" && rm -rf META-INF)
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 10 does not know <id name="x"/> in values files
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
        res+=(-S "$dir/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/kiddingapp.ap_" \
    ${extra:+--extra-packages "$extra"}
