#!/bin/bash
# Android resource step of the Maven build: unpacks the AARs that copy-dependencies put in
# target/aar-files, puts each AAR's classes.jar into target/classes, runs Debian's aapt over
# the manifest, src/main/res and the AARs' res (R.java for the app and for each library that
# reads its own R), and writes the resource package and the config that Robolectric reads.
set -e
FRAMEWORK_RES="$1"
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/r"
RES_ARGS=(-S src/main/res)
PACKAGES=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "$T/aar/$n"
  if [ -f "$T/aar/$n/classes.jar" ]; then
    unzip -qo "$T/aar/$n/classes.jar" -d "$T/classes"
  fi
  if [ -s "$T/aar/$n/R.txt" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$n/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$T/aar/$n/res" ]; then
    # Debian's aapt reads <item type="id"> only, not the short <id> tag.
    find "$T/aar/$n/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    RES_ARGS+=(-S "$T/aar/$n/res")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes
mkdir -p "$T/test-classes" "$T/test-aar"
for f in "$T"/test-aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -f "$T/aar-files/$n.aar" ]; then
    unzip -qo "$f" classes.jar -d "$T/test-aar/$n"
    unzip -qo "$T/test-aar/$n/classes.jar" -d "$T/test-classes"
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=mts2doc.garvavo
PROPS
