#!/bin/bash
# Puts the AARs' classes on the class path and makes R with aapt (run by Maven in generate-sources).
# $1: target folder, $2: folder for the generated R sources.
set -e
target=$1; gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/aar/x"
res_args=(); packages=()
for scope in main test; do
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); out=$target/aar/x/$name
    if [ $scope = test ] && [ -e "$target/aar/main/$name.aar" ]; then continue; fi
    if [ ! -d "$out" ]; then
      mkdir -p "$out" && unzip -qo "$aar" -d "$out"
      [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest" -x 'META-INF/*'
    fi
    if [ $scope = main ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      res_args+=(-S "$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
