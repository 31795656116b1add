#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:copy-dependencies has put every AAR
# in <build dir>/aars/<scope>/.
# 1. Unpacks each AAR; its classes.jar and libs/*.jar go into classes (compile and test
#    classpath), or into test-classes for test-scoped AARs (Robolectric's androidx.test ones).
# 2. aapt compiles the app's res, stubs/res and every non-test AAR's res into resources.ap_, and
#    writes R.java for the app and for each AAR's package into generated-sources/r.
# 3. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail
base=$1 out=$2
ex=$out/aar-exploded gen=$out/generated-sources/r
rm -rf "$ex" "$gen"
mkdir -p "$ex" "$gen" "$out/classes" "$out/assets" "$out/test-classes/com/android/tools"
res=(-S "$base/src/main/res" -S "$base/stubs/res") pkgs=()
for aar in "$out"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=$ex/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  dest=$out/classes
  [ "$scope" = test ] && dest=$out/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  [ "$scope" = test ] && continue
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$gen" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$out/assets
android_custom_package=www.jaioshi.com
PROPS
rm -rf "$out/aars"   # copied afresh by every build, so no stale AAR survives a version change
