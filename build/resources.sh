#!/bin/bash
# Compiles the app's resources with those of its AAR libraries: R classes for the app and every
# library package, the resource package Robolectric loads, and the AARs' classes on the class path.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/generated-sources/r $t/classes/com/android/tools
res=(-S src/main/res); pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
python3 build/fixres.py $t/aar
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dorbelio.msgar
P
# Sources: every file under src/main/java but those that build/left-out.txt names stays in the build.
rm -rf $t/sources && mkdir -p $t/sources
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | { grep -vxF -f <(grep -v '^#' build/left-out.txt 2>/dev/null || true) || true; } | while read -r f; do
  mkdir -p "$t/sources/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$t/sources/$f"
done
