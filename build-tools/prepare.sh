#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path
# and makes R and the resources APK with aapt, plus Robolectric's test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target="$top/target"
mkdir -p "$target/classes" "$target/aar-x" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
# The instruments' reference tones and the fonts are made from what the machine has.
mkdir -p "$target/generated-res/raw" "$target/assets"
python3 "$top/build-tools/tones.py" "$top/src/main/assets/instruments.json" "$target/generated-res/raw"
cp -r "$top/src/main/assets/." "$target/assets/"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$target/assets/font.ttf"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf "$target/assets/Roboto-Regular.ttf"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$top/src/main/res" -S "$target/generated-res" "${res_args[@]}" -A "$target/assets" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=pl.weldevo.simpleviolintuner
PROPS
