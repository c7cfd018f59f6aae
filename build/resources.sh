#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied out, puts their classes on the class paths,
# runs Debian's aapt once over the app's and the libraries' resources and the app's assets (build/assets.sh)
# (R.java for every package and the resource apk) and writes the test_config.properties that Robolectric reads.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
un=$target/aar-unpacked
mkdir -p "$un" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, class folder
  local aar=$1 classes=$2 dir=$un/$(basename "${1%.aar}")
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 1 can't read three things that newer AAR resources hold.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/MANIFEST.MF'; done
  return 0
}

res=(); pkgs=()
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$un/$(basename "${aar%.aar}")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# SmartRefreshLayout's kernel was built against the old support library.
python3 "$root/build/jetify.py" "$target/classes/com/scwang"
for aar in "$target"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

bash "$root/build/assets.sh" "$target/assets"
extra=$(IFS=:; echo "${pkgs[*]}"):com.taldania.wifible
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res[@]}" -A "$target/assets" \
  -J "$target/generated-sources/r" --custom-package com.pelralia.taldania \
  --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelralia.taldania
PROPS
