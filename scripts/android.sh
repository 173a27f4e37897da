#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class path, makes R and the resource table with Debian's
# aapt, and tells Robolectric where the manifest and resources are.
set -euo pipefail
target=$1
root=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S "$root/src/main/res")
packages=()
declare -A seen
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  # material first: a library comes before those it builds on, so that its resources win and
  # aapt numbers theirs first (appcompat's buttonTint before material's useMaterialThemeColors).
  for aar in "$target/aar/$scope"/material-*.aar "$target/aar/$scope"/*.aar; do
    dir=${aar%.aar}
    [ -e "$aar" ] && [ -z "${seen[$aar]:-}" ] || continue
    seen[$aar]=1
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
packages+=(com.smaato.sdk)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/hapy.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/hapy.ap_
android_custom_package=miletec.hapymod.hapy
PROPS
